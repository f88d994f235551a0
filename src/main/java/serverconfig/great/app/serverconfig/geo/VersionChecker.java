package serverconfig.great.app.serverconfig.geo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import serverconfig.great.app.serverconfig.R;
import serverconfig.great.app.serverconfig.ServerConfig;

/**
 * Version checker.
 *
 */

public class VersionChecker {
  
  /**
   * Checks version.
   *
   */

  public static void check(Context context, String currentVersion, String appName) {
    (new VersionChecker()).checkVersion(context, currentVersion, appName);
  }
  
  
  //--- PRIVATE METHODS ---
  
  
  /**
   * Checks for a new version of the app on GP and informs the user, if such version is exist.
   *
   * @param currentVersion      Current app version
   * @param appName             String, app name
   *
   */

  private void checkVersion(Context context, String currentVersion, String appName) {
    // A null or non-numeric version on either side throws here and is swallowed, so no dialog is
    // shown.
    try {
      // Versions compare as decimals, so "1.10" reads as 1.1 and ranks below "1.9".
      float c = Float.parseFloat(currentVersion);
      float l = Float.parseFloat(ServerConfig.getServerConfig().latestVersionOnGp);
      
      // Only a strictly higher server version prompts. Equal versions show nothing.
      if (c < l) showUpdateDialog(context, l, appName);
    }
    catch (Throwable t) {
    }
  }
  
  
  /**
   * Shows alert dialog to the user for update the app.
   *
   * @param latestVersion       Latest version on Google Play
   * @param appName             String, app name
   *
   */

  private void showUpdateDialog(final Context context, float latestVersion, String appName) {
    AlertDialog.Builder builder=new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_DayNight));
    builder.setTitle(context.getString(R.string.youAreNotUpdatedTitle));
    // The float prints with a decimal point, so a server value of "2" shows as "2.0".
    builder.setMessage(context.getString(R.string.youAreNotUpdatedMessage, appName)+" "+latestVersion+context.getString(R.string.youAreNotUpdatedMessage1));
    // Back presses and outside taps do nothing; the user must press a button.
    builder.setCancelable(false);
    
    builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        // Opens this app's own store listing through the market scheme.
        context.startActivity(new Intent(Intent.ACTION_VIEW, 
            Uri.parse("market://details?id="+context.getPackageName())));
        
        dialog.cancel();
      }
    });
    
    builder.setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
      }
    });
    
    builder.show();
  }
}
