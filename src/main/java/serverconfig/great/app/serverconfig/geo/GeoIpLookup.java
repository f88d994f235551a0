/*
 * Finds the device's country by asking up to three IP geolocation services in turn (2ip.ua, then
 * ip-api.com, then ipdata.co) and saving the first usable answer into CountryPrefs through
 * ServerConfig. start() queues the first request. Each service sends every failure to
 * finishLookup(), and the anonymous subclasses override that method to queue the next service. A
 * successful save ends the chain without calling it. The steps share only the static running flag
 * and the prefs object read from and written back to ServerConfig.
 */
package serverconfig.great.app.serverconfig.geo;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import serverconfig.great.app.serverconfig.ServerConfig;
import serverconfig.great.app.serverconfig.model.CountryPrefs;
import serverconfig.great.app.serverconfig.model.country.CountryInfo;
import serverconfig.great.app.serverconfig.model.country.IpApiResponse;
import serverconfig.great.app.serverconfig.model.country.TwoIpResponse;

public class GeoIpLookup {

	/**
	 * Set true only in start(); cleared by each successful save and by every call to
	 * Lookup.finishLookup().
	 */
	public static volatile boolean running;

	// Each lookup falls back to the next service when it fails.
	public static void start(){
		running = true;
		new TwoIpLookup(){
			@Override
			protected void finishLookup() {
				// super runs first and clears running; the chain then moves on to ip-api.com.
				super.finishLookup();
				lookupIpApi();
			}
		}.fetch();
	}

	/**
	 * Reached only from the 2ip.ua failure path; its own failure moves on to ipdata.co.
	 */
	private static void lookupIpApi(){
		new IpApiLookup(){
			@Override
			protected void finishLookup() {
				super.finishLookup();
				lookupIpData();
			}
		}.fetch();
	}

	/**
	 * Last step: the override adds nothing to the base finishLookup(), so a failure here only
	 * clears running and no other service is tried.
	 */
	private static void lookupIpData(){
		new IpDataLookup(){
			@Override
			protected void finishLookup() {
				super.finishLookup();
			}
		}.fetch();
	}

	/**
	 * finishLookup() is the single exit of every failure path, so overriding it is how one service
	 * is chained onto the next.
	 */
	public static abstract class Lookup {
		protected void finishLookup(){
			running = false;
		}
	}

	public static abstract class IpDataLookup extends Lookup {
		public void fetch()  {
			// Each Lookup subclass handles its response the same way; only the URL and the parser
			// (CountryInfo here) differ.
			HttpClientHolder.getInstance().enqueue("https://api.ipdata.co/", new Callback() {
					   @Override
					   public void onFailure(Request request, IOException e) {
						   fail();
					   }


					   @Override
					   public void onResponse(Response response) throws IOException {
						   if (response.isSuccessful()) {
							   // Read, parse and save errors of any kind, runtime ones included, are
							   // caught as Throwable and routed to fail.
							   try {
								   String result = response.body().string();
								   CountryInfo countryInfo = CountryInfo.parse(result);

								   CountryPrefs countryPrefs = ServerConfig.getCountryPrefs();
								   countryPrefs.country = countryInfo.countryName;
								   countryPrefs.countryCode = countryInfo.countryCode;
								   countryPrefs.lastTimeUpdate = System.currentTimeMillis();
								   ServerConfig.saveCountryPrefs(countryPrefs);

								   running = false;
							   }catch (Throwable e){
								   fail();
							   }
						   } else {
							   // The body of an unsuccessful response is never read, so it is
							   // closed here to release the connection; on success, string() reads
							   // and closes it.
							   response.body().close();
							   fail();
						   }
					   }

					   private void fail(){
						   finishLookup();
					   }
				   }
			);
		}
	}

	public static abstract class IpApiLookup extends Lookup {
		public void fetch()  {
			HttpClientHolder.getInstance().enqueue("http://ip-api.com/json", new Callback() {
						   @Override
						   public void onFailure(Request request, IOException e) {
							   fail();
						   }


						   @Override
						   public void onResponse(Response response) throws IOException {
							   if (response.isSuccessful()) {
								   try {
									   String result = response.body().string();
									   IpApiResponse ipApiResponse = IpApiResponse.parse(result);

									   CountryPrefs countryPrefs = ServerConfig.getCountryPrefs();
									   countryPrefs.country = ipApiResponse.countryName;
									   countryPrefs.countryCode = ipApiResponse.countryCode;
									   countryPrefs.lastTimeUpdate = System.currentTimeMillis();
									   ServerConfig.saveCountryPrefs(countryPrefs);

									   running = false;
								   }catch (Throwable e){
									   fail();
								   }
							   } else {
								   response.body().close();
								   fail();
							   }
						   }

						   private void fail(){
							   finishLookup();
						   }
					   }
			);
		}
	}

	public static abstract class TwoIpLookup extends Lookup {
		public void fetch()  {
			HttpClientHolder.getInstance().enqueue("https://api.2ip.ua/geo.json?ip=", new Callback() {
						   @Override
						   public void onFailure(Request request, IOException e) {
							   fail();
						   }


						   @Override
						   public void onResponse(Response response) throws IOException {
							   if (response.isSuccessful()) {
								   try {
									   String result = response.body().string();
									   TwoIpResponse twoIpResponse = TwoIpResponse.parse(result);

									   CountryPrefs countryPrefs = ServerConfig.getCountryPrefs();
									   countryPrefs.country = twoIpResponse.countryName;
									   countryPrefs.countryCode = twoIpResponse.countryCode;
									   countryPrefs.lastTimeUpdate = System.currentTimeMillis();
									   ServerConfig.saveCountryPrefs(countryPrefs);

									   // Success clears running directly, without finishLookup(),
									   // and that is what stops the fallback chain at the first
									   // service that answers.
									   running = false;
								   }catch (Throwable e){
									   fail();
								   }
							   } else {
								   response.body().close();
								   fail();
							   }
						   }

						   private void fail(){
							   finishLookup();
						   }
					   }
			);
		}
	}

}
