package serverconfig.great.app.serverconfig.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.model.service.CustomAdService;

public class ConfigResponse {
    @SerializedName("version")
    public int version;

    @SerializedName("customAds")
    public List<PromoApp> customAds;

    /**
     * Applies only a strictly newer version. The version code is stored before countries and ads
     * are saved, so an equal or older response leaves everything untouched.
     */
    public void apply() {
        if (version <= ServerConfigManager.getServerConfig().getVersionCode()) return; //we already applied this versions
        ServerConfigManager.getServerConfig().setVersionCode(version);
        CustomAdService.saveCustomAds(customAds);
        ServerConfigManager.setCustomAds(customAds);
    }

    /**
     * Returns null for malformed JSON or one without the customAds list, so callers must check for
     * null before calling apply.
     */
    public static ConfigResponse parse(String json) {
        Gson gson = new GsonBuilder().create();
        try {
            ConfigResponse configResponse = gson.fromJson(json, ConfigResponse.class);
            return configResponse != null && configResponse.customAds != null ? configResponse : null;
        } catch (JsonSyntaxException e) {
            // malformed config is treated as missing
        }
        return null;
    }
}
