/*
 * Tests the config sync against a MockWebServer whose dispatcher returns a canned answer per
 * request path and 404 for any other path, with the app's server URL pointed at it. Around that it
 * checks that stored data survives restarts and bad answers, the version rule for custom ads, how
 * refetched offers keep their state and follow the stored country, the choice of ad space, the geo
 * lookup's fallbacks, the update dialog and the upgrade of a version 1 database. Request counts
 * add up over the whole test.
 */
package miner.bitcoin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import miner.bitcoin.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import serverconfig.great.app.serverconfig.ServerConfig;
import serverconfig.great.app.serverconfig.ServerConfigManager;
import serverconfig.great.app.serverconfig.geo.ConfigUpdater;
import serverconfig.great.app.serverconfig.geo.DatabaseUpgrader;
import serverconfig.great.app.serverconfig.geo.GeoIpLookup;
import serverconfig.great.app.serverconfig.geo.HttpClientHolder;
import serverconfig.great.app.serverconfig.geo.TimeStore;
import serverconfig.great.app.serverconfig.geo.VersionChecker;
import serverconfig.great.app.serverconfig.model.ConfigResponse;
import serverconfig.great.app.serverconfig.model.CountryPrefs;
import serverconfig.great.app.serverconfig.model.DaoMaster;
import serverconfig.great.app.serverconfig.model.DaoSession;
import serverconfig.great.app.serverconfig.model.Offer;
import serverconfig.great.app.serverconfig.model.OfferResponse;
import serverconfig.great.app.serverconfig.model.PromoApp;
import serverconfig.great.app.serverconfig.model.service.OfferService;
import serverconfig.great.app.serverconfig.model.service.ServerConfigService;
import serverconfig.great.app.serverconfig.model.service.WebViewOfferService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConfigSyncTest extends AppTestCase {
    /**
     * Newest store version 3, the config's own ad space main, admob off, and one ad space a with
     * percentage 1.0, which the tests expect to be picked over main.
     */
    private static final String CONFIG = "{\"latestVersionOnGP\":\"3\",\"fb_ad_space\":\"main\","
            + "\"adRules\":{\"admob\":false},\"fb_ad_spaces\":[{\"id\":1,\"space\":\"a\",\"percentage\":1.0}]}";
    /**
     * Version 2 with two ads in different categories, so lookups by category can be told apart.
     */
    private static final String CUSTOM_ADS = "{\"version\":2,\"customAds\":["
            + "{\"id\":1,\"title\":\"Wallet\",\"package\":\"com.example.wallet\",\"category\":\"crypto\"},"
            + "{\"id\":2,\"title\":\"Game\",\"package\":\"com.example.game\",\"category\":\"games\"}]}";
    /**
     * One offer for US, one for de and FR in mixed case, and one with no locations that appears in
     * every country.
     */
    private static final String OFFERS = "{\"offer\":[{\"url\":\"http://o/us\",\"title\":\"US\",\"locations\":[\"US\"]},"
            + "{\"url\":\"http://o/de\",\"title\":\"DE\",\"locations\":[\"de\",\"FR\"]},"
            + "{\"url\":\"http://o/all\",\"title\":\"All\"}]}";
    private static final String WEBVIEW_OFFERS = "{\"webviewoffer\":[{\"url\":\"http://w/1\",\"title\":\"Read\"}]}";

    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> answers = new HashMap<>();

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // An unmapped path gets 404, which the app sees as a failed fetch.
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Each test starts its own server on a free port, so the URL is set anew per test.
        ServerConfig.getConfig().setServerUrl("http://localhost:" + server.getPort());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    private void answer(String path, String body) {
        // MockResponse defaults to status 200, so this is a successful answer with the given body.
        answers.put(path, new MockResponse().setBody(body));
    }

    /**
     * One answer for each of the four files a full sync fetches, so sync(4) sees four requests.
     */
    private void serveAll() {
        answer("/BTC-miner-config.json", CONFIG);
        answer("/custom_ads.json", CUSTOM_ADS);
        answer("/offers.json", OFFERS);
        answer("/webview_offers.json", WEBVIEW_OFFERS);
    }

    /** Waits until the server has answered each request and the app has handled each answer. */
    private void awaitAnswers(int requests) throws InterruptedException {
        com.squareup.okhttp.Dispatcher calls = HttpClientHolder.getInstance().client.getDispatcher();
        // Polls every 25 ms for at most 200 rounds, about five seconds, until the server has seen
        // enough requests and the client's dispatcher has no call running, so the app has also
        // handled the last answer.
        for (int i = 0; i < 200 && (server.getRequestCount() < requests || calls.getRunningCallCount() > 0); i++) {
            Thread.sleep(25);
        }
        // Checked for equality: a timeout or an extra request both fail the test here.
        assertEquals(requests, server.getRequestCount());
    }

    private void sync(int requests) throws InterruptedException {
        ConfigUpdater.checkUpdate();
        awaitAnswers(requests);
    }

    private static void setCountry(String code) {
        CountryPrefs prefs = ServerConfig.getCountryPrefs();
        prefs.countryCode = code;
        // Stamped with the current time, then stored through saveCountryPrefs, which also replaces
        // the cached prefs.
        prefs.lastTimeUpdate = System.currentTimeMillis();
        ServerConfig.saveCountryPrefs(prefs);
    }

    private static String titles(List<Offer> offers) {
        StringBuilder titles = new StringBuilder();
        for (Offer offer : offers) {
            // Comma-joined titles in list order, e.g. US then All gives US,All.
            titles.append(titles.length() > 0 ? "," : "").append(offer.title);
        }
        return titles.toString();
    }

    @Test
    public void syncStoresEverythingAndARestartReadsItBack() throws Exception {
        // With country US, only the US offer and the one without locations are kept: US,All.
        setCountry("US");
        serveAll();
        sync(4);

        // The first pass checks the state the sync left; closing the database and calling init
        // then reloads it all from storage for the second pass. The last init also leaves an open
        // session for AppTestCase to close.
        for (int restart = 0; restart < 2; restart++) {
            assertEquals(2, ServerConfig.getAllApps().size());
            assertEquals("Wallet", ServerConfig.getAppsByCategory("crypto").get(0).getTitle());
            assertEquals("US,All", titles(ServerConfig.getOffers()));
            assertEquals("3", ServerConfig.getServerConfig().latestVersionOnGp);
            // a, not main, because its percentage of 1.0 selects it.
            assertEquals("a", ServerConfig.getServerConfig().fbAdSpaceAlt);
            assertFalse(ServerConfig.getServerConfig().getAdRules().admob);
            assertEquals(1, ServerConfig.getServerConfig().fbAdSpaces.size());
            assertEquals("http://w/1", WebViewOfferService.loadOffers().get(0).getUrl());
            ServerConfigManager.getDaoSession().getDatabase().close();
            ServerConfig.init(host.app, ServerConfig.getConfig());
        }
    }

    @Test
    public void failedOrMalformedAnswersLeaveWhatWasStored() throws Exception {
        setCountry("US");
        serveAll();
        sync(4);
        // Each source fails a different way: cut-off JSON, plain text, HTTP 500 and a cut-off
        // array.
        answer("/BTC-miner-config.json", "{\"latestVersionOnGP\":");
        answer("/custom_ads.json", "not json");
        answers.put("/offers.json", new MockResponse().setResponseCode(500));
        answer("/webview_offers.json", "[1,");
        // Zeroing these times makes the next sync fetch all four files again, taking the count
        // from 4 to 8.
        ServerConfig.getServerConfig().setLastShownTime(0);
        ServerConfig.getServerConfig().setLastUpdated(0);
        TimeStore.getInstance().setTimeOffersLoaded(0);
        TimeStore.getInstance().setTimeWebViewOffersLoaded(0);

        sync(8);

        // Every value from the first sync is still there after the failed round.
        assertEquals("3", ServerConfig.getServerConfig().latestVersionOnGp);
        assertEquals(2, ServerConfig.getAllApps().size());
        assertEquals("US,All", titles(ServerConfig.getOffers()));
        assertEquals(1, WebViewOfferService.loadOffers().size());

        // Now answers that parse but carry no lists: a newer version 9 with no ads, an empty body
        // and an empty object.
        answer("/custom_ads.json", "{\"version\":9}");
        answer("/offers.json", "");
        answer("/webview_offers.json", "{}");
        ServerConfig.getServerConfig().setLastUpdated(0);
        TimeStore.getInstance().setTimeOffersLoaded(0);
        TimeStore.getInstance().setTimeWebViewOffersLoaded(0);

        // This round adds three requests, from 8 to 11.
        sync(11);

        // Read from the DAO directly to show the two stored ads were not deleted by the empty
        // version 9.
        assertEquals(2, ServerConfigManager.getDaoSession().getCustomAdDao().loadAll().size());
        assertEquals("US,All", titles(ServerConfig.getOffers()));
        assertEquals(1, WebViewOfferService.loadOffers().size());
        // The load times moved past zero, so these empty answers still count as loads even though
        // nothing was replaced.
        assertTrue(TimeStore.getInstance().getTimeOffersLoaded() > 0);
        assertTrue(TimeStore.getInstance().getTimeWebViewOffersLoaded() > 0);
    }

    @Test
    public void customAdsApplyOnlyANewerVersion() {
        // Version 3 is applied first; the same version and the older version 2 are then ignored,
        // so A stays.
        ConfigResponse.parse("{\"version\":3,\"customAds\":[{\"id\":1,\"title\":\"A\"}]}").apply();
        ConfigResponse.parse("{\"version\":3,\"customAds\":[{\"id\":1,\"title\":\"B\"}]}").apply();
        ConfigResponse.parse("{\"version\":2,\"customAds\":[{\"id\":1,\"title\":\"C\"}]}").apply();
        assertEquals("A", ServerConfig.getAllApps().get(0).getTitle());

        // Version 4 is newer, so D reaches both the database and the cached list.
        ConfigResponse.parse("{\"version\":4,\"customAds\":[{\"id\":1,\"title\":\"D\"}]}").apply();
        List<PromoApp> stored = ServerConfigManager.getDaoSession().getCustomAdDao().loadAll();
        assertEquals("D", stored.get(0).getTitle());
        assertEquals("D", ServerConfig.getAllApps().get(0).getTitle());
        // Malformed JSON gives null instead of an exception.
        assertNull(ConfigResponse.parse("{\"version\":"));
    }

    @Test
    public void aRefetchedOfferKeepsItsStoredStateAndLocations() {
        // get(0) below is the first offer in query order; the second save must find it again by
        // its URL.
        OfferResponse.parse(OFFERS).save();
        Offer stored = OfferService.loadOffers().get(0);
        stored.active = true;
        stored.viewCount = 3;
        // saveOffer writes the changed state and reloads the cached list.
        OfferService.saveOffer(stored);

        // mergeOffers copies active and viewCount from stored offers whose URL matches ignoring
        // case, then replaces every row.
        OfferResponse.parse(OFFERS).save();

        Offer again = OfferService.loadOffers().get(0);
        assertEquals(stored.url, again.url);
        assertTrue(again.active);
        assertEquals(3, again.viewCount);
        // Still three rows: all rows are deleted before the new list is inserted, so refetching
        // adds no copies.
        assertEquals(3, OfferService.loadOffers().size());
    }

    @Test
    public void offersFollowTheStoredCountryIgnoringCase() {
        OfferResponse.parse(OFFERS).save();
        // DE matches the offer listed as de; next, fr matches it through FR.
        setCountry("DE");
        assertEquals("DE,All", titles(ServerConfig.getOffers()));
        setCountry("fr");
        assertEquals("DE,All", titles(ServerConfig.getOffers()));
        // An empty country code matches no location, leaving only the offer that has none.
        setCountry("");
        assertEquals("All", titles(ServerConfig.getOffers()));
    }

    @Test
    public void adSpaceIsPickedByPercentageElseTheConfigsOwnElseTheDefault() {
        ServerConfigService.saveConfig(ServerConfigService.parse(CONFIG));
        assertEquals("a", ServerConfigService.loadConfig().fbAdSpaceAlt);
        assertEquals(99L, (long) ServerConfigService.loadConfig().adRules.getId());

        // Percentage 0 does not pick a here, so the config's own fb_ad_space main is used.
        ServerConfigService.saveConfig(ServerConfigService.parse("{\"fb_ad_space\":\"main\",\"fb_ad_spaces\":[{\"id\":1,\"space\":\"a\",\"percentage\":0}]}"));
        assertEquals("main", ServerConfigService.loadConfig().fbAdSpaceAlt);

        // An empty fb_ad_space falls back to the default from the configured options.
        ServerConfigService.saveConfig(ServerConfigService.parse("{\"fb_ad_space\":\"\"}"));
        assertEquals(ServerConfig.getConfig().getFbAdSpaceDefault(), ServerConfigService.loadConfig().fbAdSpaceAlt);
    }

    /** Sends the geo services' fixed URLs to the mock server instead. */
    private void routeGeoServices() {
        // Put first in the chain so each request is rewritten before any other interceptor runs:
        // the original host becomes the path on the mock server, letting answers be keyed by host.
        HttpClientHolder.getInstance().client.interceptors().add(0, new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                String host = chain.request().httpUrl().host();
                return chain.proceed(chain.request().newBuilder()
                        .url(server.url("/" + host)).build());
            }
        });
    }

    private void lookUpCountry(int requests) throws InterruptedException {
        GeoIpLookup.start();
        awaitAnswers(requests);
        // The running flag must be false again once the lookup ends, whatever the outcome.
        assertFalse(GeoIpLookup.running);
    }

    @Test
    public void geoLookupStoresTheFirstAnswerThatParsesAndOffersFollowIt() throws Exception {
        OfferResponse.parse(OFFERS).save();
        routeGeoServices();
        // The first service fails with 500, the second answers with valid JSON.
        answers.put("/api.2ip.ua", new MockResponse().setResponseCode(500));
        answer("/ip-api.com", "{\"country\":\"Germany\",\"countryCode\":\"DE\"}");

        lookUpCountry(2);

        // takeRequest returns requests in arrival order, so the services are asked one after
        // another, and the count of two shows none is asked after a parsed answer.
        assertEquals("/api.2ip.ua", server.takeRequest().getPath());
        assertEquals("/ip-api.com", server.takeRequest().getPath());
        assertEquals("Germany", ServerConfig.getCountryPrefs().country);
        assertEquals("DE", ServerConfig.getCountryPrefs().countryCode);
        // The stored country DE now filters the offers just as setCountry would.
        assertEquals("DE,All", titles(ServerConfig.getOffers()));
    }

    @Test
    public void geoLookupThatFailsEverywhereLeavesTheCountry() throws Exception {
        setCountry("US");
        routeGeoServices();
        // Plain text, a 503 and an array where an object is expected: all three fail, and each
        // service is asked once.
        answer("/api.2ip.ua", "not json");
        answers.put("/ip-api.com", new MockResponse().setResponseCode(503));
        answer("/api.ipdata.co", "[]");

        lookUpCountry(3);

        // With no usable answer the stored code is not overwritten.
        assertEquals("US", ServerConfig.getCountryPrefs().countryCode);
    }

    @Test
    public void newerVersionOnTheStoreShowsTheUpdateDialog() {
        // With 2 no dialog appears, while 2.10 below shows one.
        ServerConfig.getServerConfig().latestVersionOnGp = "2";
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        ServerConfig.getServerConfig().latestVersionOnGp = "2.10";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message names the app and the store's version.
        assertEquals("A new version of Miner is available: 2.10. Please update.", message);

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's work; the button opens the app's store page and closes the
        // dialog.
        Host.idle(Duration.ZERO);
        assertEquals(Uri.parse("market://details?id=miner.bitcoin"), shadowOf(host.app).getNextStartedActivity().getData());
        assertFalse(dialog.isShowing());

        // 1.10 against 1.9 must still show a dialog, so versions are compared part by part as
        // numbers, where 10 beats 9, not as decimals.
        ServerConfig.getServerConfig().latestVersionOnGp = "1.10";
        VersionChecker.check(activity, "1.9", "Miner");
        // A new dialog, not the dismissed one shown again.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVersionOneDatabaseUpgradesKeepingItsRows() {
        String name = "old-config-db";
        // Builds the version 1 schema by hand, with one row in each of three tables, then stamps
        // the file as version 1.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(host.app.getDatabasePath(name), null);
        old.execSQL("CREATE TABLE SERVER_CONFIG (_id INTEGER PRIMARY KEY, NEW_SERVER_URL TEXT,"
                + " SHOW_INTERSTITIAL_ADS INTEGER NOT NULL, SHEDULE_AD_TIME_HAVE_INTERNET INTEGER NOT NULL,"
                + " SHEDULE_AD_TIME_NO_INTERNET INTEGER NOT NULL, SHEDULE_AD_TIME_AFTER_PHONE_CALL INTEGER NOT NULL,"
                + " SHEDULE_NOTIFICATION INTEGER NOT NULL, UPDATE_CONFIG_TIME INTEGER NOT NULL,"
                + " NO_IN_APP_AD_TIME INTEGER NOT NULL, SESSION_AMOUNT_FOR_RATE INTEGER NOT NULL,"
                + " DAYS_PAST_FOR_RATE INTEGER NOT NULL, FB_AD_SPACE TEXT, CURRENT_FB_AD_SPACE TEXT,"
                + " FB_AD_SPACE_ID INTEGER NOT NULL, AD_RULE_ID INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE CUSTOM_AD (ID INTEGER NOT NULL, TITLE TEXT, DESCR TEXT, ICON TEXT, PACKAGE_NAME TEXT)");
        old.execSQL("CREATE TABLE AD_RULE (_id INTEGER PRIMARY KEY, ADMOB INTEGER NOT NULL, FACEBOOK INTEGER NOT NULL,"
                + " APPODEAL INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE FB_AD_SPACE (_id INTEGER PRIMARY KEY NOT NULL, AD_SPACE_ID INTEGER NOT NULL,"
                + " SPACE TEXT, PERCENTAGE REAL NOT NULL)");
        old.execSQL("INSERT INTO SERVER_CONFIG VALUES (1, 'http://new', 0, 5, 6, 7, 8, 9, 10, 11, 12, 'main', 'alt', 0, 99)");
        old.execSQL("INSERT INTO CUSTOM_AD VALUES (7, 'Wallet', 'Safe', 'w.png', 'com.example.wallet')");
        old.execSQL("INSERT INTO AD_RULE VALUES (99, 0, 1, 1)");
        old.setVersion(1);
        old.close();

        // Opening the file through DatabaseUpgrader is what runs the upgrade.
        DaoSession session = new DaoMaster(new DatabaseUpgrader(host.app, name).getWritableDb()).newSession();

        assertEquals(DaoMaster.SCHEMA_VERSION, ((SQLiteDatabase) session.getDatabase().getRawDatabase()).getVersion());
        PromoApp app = session.getCustomAdDao().loadAll().get(0);
        assertEquals("Wallet", app.getTitle());
        // The old custom ad row keeps its title and gets an empty category.
        assertEquals("", app.getCategory());
        serverconfig.great.app.serverconfig.model.ServerConfig config = session.getServerConfigDao().loadAll().get(0);
        assertEquals("http://new", config.getNewServerUrl());
        // Config columns added since version 1 read -1 and 1.0 on the old row.
        assertEquals(-1, config.getVersionCode());
        assertEquals("1.0", config.getLatestVersionOnGp());
        assertFalse(session.getAdRuleDao().load(99L).admob);
        // Ad rule 99 keeps admob off and reads startapp as true.
        assertTrue(session.getAdRuleDao().load(99L).startapp);
        // Tables absent from version 1 exist after the upgrade and start empty.
        assertEquals(0, session.getOfferDao().loadAll().size());
        assertEquals(0, session.getWebViewOfferDao().loadAll().size());
        assertEquals(0, session.getLocationDao().loadAll().size());
        // This session is not the one AppTestCase closes, so it is closed here.
        session.getDatabase().close();
    }
}
