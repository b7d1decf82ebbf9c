/*
 * Home screen with a keyword field and buttons for searching, for saved files and for a promoted
 * app. While onCreate wires the buttons and loads a banner and an interstitial ad from one
 * request, LoadInfoTask posts a form in the background and uses the first entry of the JSON reply
 * to fill a label and configure the promoted-app button. The options menu shares the app's store
 * link, asks for a rating or shows a privacy notice, and the click and ad listeners are separate
 * classes that receive this activity.
 */
package com.prinobex.downloadlagudjremix;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {
    /**
     * Holds the parsed info reply; it stays null when the reply is missing or is not JSON, since
     * this assignment is the first step that can throw.
     */
    JSONObject infoJson;
    EditText keywordInput;
    private Button searchButton;
    private Button savedButton;
    private Button moreAppsButton;
    TextView keyNameView;
    /**
     * Created in the task's onPreExecute and dismissed at the start of its onPostExecute.
     */
    private ProgressDialog loadingDialog;
    private AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // onPostExecute runs on the main thread, which is still busy in onCreate. So keyNameView
        // and moreAppsButton, assigned below, are always set before it runs.
        LoadInfoTask loadInfo = new LoadInfoTask();
        loadInfo.execute();
        MobileAds.initialize(this, getString(R.string.ads_SDK));
        adView = findViewById(R.id.ad_view);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_ID));
        // A single request, marked with a test device id, is built once and used for both the
        // interstitial and the banner.
        AdRequest.Builder build = new AdRequest.Builder();
        build.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");
        AdRequest request = build.build();
        interstitialAd.loadAd(request);
        adView.loadAd(request);
        File root = new File("data/data/com.mooty.mp3downloader/");
        new File(root + "/files").mkdir();
        keywordInput = findViewById(R.id.editText);
        searchButton = findViewById(R.id.button);
        searchButton.setOnClickListener(new SearchSubmitClickListener(this));
        savedButton = findViewById(R.id.button2);
        savedButton.setOnClickListener(new SearchSavingsClickListener(this));
        moreAppsButton = findViewById(R.id.button3);
        keyNameView = findViewById(R.id.keyName);
        // Set after loadAd; ad callbacks are posted to the main thread, so none can arrive before
        // onCreate returns and this listener is in place.
        interstitialAd.setAdListener(new SearchAdListener(this));
    }

    /** Loads the promoted app info shown on the third button. */
    @SuppressLint("StaticFieldLeak")
    class LoadInfoTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            // Stays null if anything below throws, and that null is what onPostExecute receives.
            String api = null;
            try {
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("username", "admin"));
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(getString(R.string.string_new));
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse response = httpClient.execute(httpPost);
                HttpEntity httpEntity = response.getEntity();
                // EntityUtils reads the whole body; without a charset in the response it decodes
                // as ISO-8859-1.
                api = EntityUtils.toString(httpEntity);
            } catch (Exception e) {
                // Errors are only printed; the task still finishes normally and passes null on.
                e.printStackTrace();
            }
            return api;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(SearchActivity.this);
            loadingDialog.setMessage("Loading Data ...");
            loadingDialog.setIndeterminate(false);
            // Cancelling hides the dialog but not the task, which still runs on to onPostExecute.
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismissed first, so the dialog goes away even when the reply fails to parse below.
            loadingDialog.dismiss();
            try {
                String newApk;
                String infoApk;
                String bestApk;
                // A null result or a body that is not JSON throws here; the catch leaves both
                // views with their layout text.
                infoJson = new JSONObject(result);
                JSONArray items = infoJson.getJSONArray("semangat");
                // Only the first element of the semangat array is used; an empty array throws and
                // is absorbed the same way.
                JSONObject item = items.getJSONObject(0);
                newApk = item.getString("new_apk");
                infoApk = item.getString("info_apk");
                bestApk = item.getString("best_apk");
                // best_apk becomes the label text and info_apk the button text; new_apk goes to
                // the click listener.
                keyNameView.setText(bestApk);
                moreAppsButton.setText(infoApk);
                // Here this is the LoadInfoTask, not the activity, so the listener is built with
                // the task and the new_apk value.
                moreAppsButton.setOnClickListener(new SearchNewApkClickListener(this, newApk));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (adView != null) {
            adView.destroy();
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    private void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The link points to this app's store page, built from the package name at run time.
        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser makes the system show its app picker each time, titled Share App Via,
        // instead of using a default app.
        startActivity(Intent.createChooser(sharingIntent, "Share App Via"));
    }

    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Give Star & Comment");
        builder.setMessage("Please give your star rating and comment for this apps....!");
        builder.setPositiveButton("Ok", new SearchRateOkListener(this));
        builder.setNegativeButton("Not Now", new SearchDialogOkListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Privacy Policy");
        // Html.fromHtml renders the b tags as bold text and the br tags as line breaks.
        builder.setMessage(Html.fromHtml("<html><b>1.</b> Music provided by SoundCloud (http://www.soundcloud.com). All the songs,which are available through this" +
                "application,is intended only for the use" +
                "of your personal non-commercial use, you can see Privacy Policy SoundCloud" +
                "(https://soundcloud.com/pages/privacy).<br/><br/><b>2.</b> Because the music is from the writers" +
                "who give their music for free,you will not" +
                "find any commercial music here.Please" +
                "do not give negative ratings just because" +
                "you do not find what you want.<br/><br/><b>3.</b>This application uses of the SoundCloud API," +
                "please see their API Terms of Use (https://developers.soundcloud.com/docs/api/terms-of-use)<br/><br/></html>"));
        // AlertDialog closes itself on any button press, whatever this listener does.
        builder.setNeutralButton("Ok", new SearchDialogNoopListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matched or not, every item ends in the superclass call, whose result is returned.
        int id = item.getItemId();
        if (id == R.id.shared) {
            shareApp();
        } else if (id == R.id.rated) {
            showRateDialog();
        } else if (id == R.id.privacy) {
            showPrivacyDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * A new request is made only while both isLoading() and isLoaded() report false. Unlike
     * onCreate, this request is built without the addTestDevice(...) call.
     */
    final void requestInterstitialAd() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
