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
      // Versions compare part by part as whole numbers, so "1.10" ranks above "1.9"; a missing
      // part counts as 0.
      String[] current = currentVersion.split("\\.");
      String latestVersion = ServerConfig.getServerConfig().latestVersionOnGp;
      String[] latest = latestVersion.split("\\.");
      int diff = 0;
      for (int i = 0; diff == 0 && i < Math.max(current.length, latest.length); i++) {
        diff = Integer.compare(i < latest.length ? Integer.parseInt(latest[i]) : 0, i < current.length ? Integer.parseInt(current[i]) : 0);
      }
      
      // Only a strictly higher server version prompts. Equal versions show nothing.
      if (diff > 0) showUpdateDialog(context, latestVersion, appName);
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

  private void showUpdateDialog(final Context context, String latestVersion, String appName) {
    AlertDialog.Builder builder=new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_DayNight));
    builder.setTitle(context.getString(R.string.youAreNotUpdatedTitle));
    // The version shows as the server gives it.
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
