/*
 * Saves and loads the single stored server config together with its ad rules and Facebook ad
 * spaces, and parses a config from JSON. saveConfig first picks fbAdSpaceAlt by a weighted random
 * draw, then replaces all three tables and notifies ServerConfigManager. loadConfig rebuilds the
 * object from those tables and fills in defaults where rows are missing.
 */
package serverconfig.great.app.serverconfig.model.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.List;
import java.util.Random;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.AdNetworkSettings;
import serverconfig.great.app.serverconfig.model.AdRuleDao;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.FbAdSpace;
import serverconfig.great.app.serverconfig.model.ServerConfig;

public class ServerConfigService {

    /**
     * The rules row always gets id 99 because loadConfig looks it up by that id. Both places must
     * keep the same value.
     */
    public static void saveConfig(ServerConfig config){
        config.setAdRulesId(99L);
        if(config.adRules != null)
            config.adRules.setId(99L);

        // Runs before the insert so the chosen fbAdSpaceAlt is stored with the config.
        pickFbAdSpace(config);

        // Clearing the table first keeps a single config row, which the unique() query in
        // loadConfig relies on.
        ServerConfigManager.getDaoSession().getServerConfigDao().deleteAll();
        ServerConfigManager.getDaoSession().getServerConfigDao().insert(config);

        ServerConfigManager.getDaoSession().getAdRuleDao().deleteAll();
        if(config.adRules != null)
            ServerConfigManager.getDaoSession().getAdRuleDao().insert(config.adRules);

        ServerConfigManager.getDaoSession().getFbAdSpaceDao().deleteAll();
        if(config.fbAdSpaces != null)
            ServerConfigManager.getDaoSession().getFbAdSpaceDao().insertOrReplaceInTx(config.fbAdSpaces);

        ServerConfigManager.onConfigSaved(config);
    }

    // Picks an ad space weighted by its percentage, falling back to the default one.
    private static void pickFbAdSpace(ServerConfig config){
        String target = config.fbAdSpace;
        int picked = new Random().nextInt(100);
        List<FbAdSpace> spaces = config.fbAdSpaces;
        if(spaces != null && spaces.size() > 0){
            int sum = 0;
            for(FbAdSpace space : spaces){
                // Each space covers the next 100 times its percentage of the draws 0 to 99.
                // Percentages 0.3 and 0.7 cover 0-29 and 30-99, so a draw of 45 picks the second.
                if(picked >= sum && picked < sum + 100 * space.getPercentage()){
                    target = space.getSpace();
                }
                sum += 100 * space.getPercentage();
            }
        }

        // If no range holds the draw, the config's own fbAdSpace stays. An empty result falls back
        // to the settings default.
        if(target != null && target.length() > 0){
            config.fbAdSpaceAlt = target;
        }else{
            config.fbAdSpaceAlt = ServerConfigManager.getSettings().getFbAdSpaceDefault();
        }
    }

    public static ServerConfig loadConfig(){
        DaoSession daoSession = ServerConfigManager.getDaoSession();
        ServerConfig config = daoSession.getServerConfigDao().queryBuilder().unique();
        if(config == null){
            config = new ServerConfig();
            // With no stored row, interstitial ads default to on.
            config.showInterstitialAds = true;
        }
        AdNetworkSettings rule = daoSession.getAdRuleDao().queryBuilder().where(AdRuleDao.Properties.id.eq(99L)).unique();
        config.adRules = rule != null? rule : new AdNetworkSettings();
        // Ad spaces are read back in full, with no filter.
        config.fbAdSpaces = daoSession.getFbAdSpaceDao().queryBuilder().list();
        return config;
    }

    public static ServerConfig parse(String str){
        Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(str, ServerConfig.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

}
