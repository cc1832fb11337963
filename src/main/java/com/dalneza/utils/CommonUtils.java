/*
 * Helpers shared by the app's activities: sharing an image file through a chooser, warning and
 * closing when external storage is not mounted, picking a storage directory by API level, and
 * asking for a store rating. Rating prompts come from launchedApp, which keeps a launch counter
 * and a timestamp in the "rating" preferences, or from shouldShowRateDialog, which uses a random
 * chance. Both end in showRateDialog, which picks one of the four rateN string sets at random.
 */
package com.dalneza.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.example.photosuit.BuildConfig;
import com.example.photosuit.R;

import java.io.File;
import java.util.Random;

public class CommonUtils
{
    /**
     * Each rateN array is laid out as message format with one %s for the app name, then the
     * positive, negative and neutral button labels; an empty negative label means no feedback
     * button is added.
     */
    private static String[] rate0 = new String[] {"If you like %s, Please take a moment to rate it.Thanks for your support","Rate","Send Feedback","Close" };
    private static String[] rate1 = new String[] {"If you like %s, Please take a moment to rate it. We would greatly appreciate it","Yes","","Ask me later" };
    private static String[] rate2 = new String[] {"How is your experiece on using %s app","I Like","Not much","Ask me later" };
    private static String[] rate3 = new String[] {"If you like %s, Please take a moment to rate it.Thanks for your support","Rate","","Close" };

    public static void onSharePicture(Activity activity, String path)
    {
        // A null path returns at once, and a null intent from getSharePictureIntent (any exception
        // while building it) means nothing is started; the result for request code 200 returns to
        // the activity's onActivityResult.
        if(path == null) return;
        Log.e("path",path);
        Intent share = getSharePictureIntent(activity,path);
        if(share != null)
            activity.startActivityForResult(share,200);
    }

    private static Intent getSharePictureIntent(Context context, String path)
    {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            Uri uri = null;
            // From API 24 (N) a content URI comes from FileProvider under the authority
            // "<application id>.fileprovider", so the manifest must declare a provider with that
            // authority that covers the path; older versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID+".fileprovider", new File(path));
            }else {
                uri = Uri.fromFile(new File(path));
            }

            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, "Hey!! Download this " + (context.getString(R.string.app_name))
                    + " & Take picture with stylish look, Download it from Play Store https://play.google.com/store/apps/details?id="
                    + BuildConfig.APPLICATION_ID);
            // Lets the app chosen in the chooser read the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return Intent.createChooser(share, "Share using..");
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static void checkStorageState(final Activity activity)
    {
        // When storage is mounted this returns quietly; otherwise the dialog cannot be dismissed
        // by back, and OK finishes the activity.
        if(isStorageAvailable()) return;
        final AlertDialog.Builder alBuilder = new AlertDialog.Builder(activity);
        alBuilder.setMessage("No storage availabe!!");
        alBuilder.setCancelable(false);
        alBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                activity.finish();
            }
        });
        // Showing the dialog through runOnUiThread lets this be called from a background thread.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                alBuilder.create().show();
            }
        });
    }

    public static void launchedApp(final Activity activity)
    {
        if(activity == null) return;
        // The keys "lauchCount" and "time" must keep this spelling, or stored values are lost and
        // the counter restarts at zero.
        SharedPreferences prefs = activity.getSharedPreferences("rating", Context.MODE_PRIVATE);
        int launchCount = prefs.getInt("lauchCount",0);
        // With no stored time the default is now, so on the first launch the elapsed time is about
        // zero and only the counter can trigger the dialog.
        long time = prefs.getLong("time",System.currentTimeMillis()/1000L);

        SharedPreferences.Editor editor = prefs.edit();
        // The timestamp is overwritten on every launch, so the 12-hour test measures the gap since
        // the previous launch; commit writes synchronously before the check.
        editor.putLong("time",System.currentTimeMillis()/1000L);
        editor.putInt("lauchCount",++launchCount);
        editor.commit();

        // Example: a stored count of 6 becomes 7 and 7 % 5 = 2, so the dialog shows; a count of 9
        // becomes 10, mod 0, so it shows only after a gap of at least 43200 seconds.
        int mod = launchCount%5;

        //rate on the 2nd and 4th of every 5 launches, or when at least 12 hours passed since the last launch
        if(mod == 2 || mod == 4 || ((System.currentTimeMillis()/1000L - time) >= 43200))
        {
            showRateDialog(activity);
        }
    }

    public static void shouldShowRateDialog(Activity activity)
    {
        if(activity == null) return;
        // nextInt(6) yields 0 to 5, so about one call in six shows the dialog.
        int rand = new Random().nextInt(6);
        if(rand != 3) return;
        showRateDialog(activity);
    }

    private static void showRateDialog(final Activity activity)
    {
        final String appName = activity.getString(R.string.app_name);

        // Values 0 to 3 are equally likely, so each set is chosen a quarter of the time, with 0
        // keeping rate0.
        int rand = new Random().nextInt(4);

        String[] rate = rate0;

        if(rand == 1)
            rate = rate1;
        else if(rand == 2)
            rate = rate2;
        else if(rand == 3)
            rate = rate3;

        String message = String.format(rate[0],appName);

        final AlertDialog.Builder alBuilder = new AlertDialog.Builder(activity);
        alBuilder.setTitle("Rate " + appName);
        alBuilder.setMessage(message);
        alBuilder.setCancelable(true);
        alBuilder.setPositiveButton(rate[1], new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try {
                    // If no app handles the market scheme, startActivity throws and the web store
                    // address is opened instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                }catch (Exception e){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                }
            }
        });

        // rate1 and rate3 have empty negative labels, so only rate0 and rate2 get a feedback
        // button.
        if(rate[2].length() > 0) {
            alBuilder.setNegativeButton(rate[2], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Any failure to start the mail intent is swallowed, and the dialog simply
                    // closes.
                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
                        emailIntent.setType("message/rfc822");
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Suggestion for " + appName);
                        activity.startActivity(emailIntent);
                    } catch (Exception e) {
                    }
                }
            });
        }

        // A null listener makes the neutral button only dismiss the dialog.
        alBuilder.setNeutralButton(rate[3],null);

        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                alBuilder.create().show();
            }
        });
    }

    /**
     * Below API 29 (Q) this returns the shared external storage root; from Q on it returns the
     * app's own Pictures directory, creating it if missing, and it can return null if that
     * directory is unavailable.
     */
    public static File getExternalStorageDirectory(Context context){
        File file = null;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            file = Environment.getExternalStorageDirectory();
        }else {
            file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (file != null && !file.exists())
            {
                file.mkdirs();
            }
        }
        return file;
    }


    /**
     * Any exception while reading the state counts as unavailable, which makes checkStorageState
     * show its dialog.
     */
    private static boolean isStorageAvailable()
    {
        boolean state = false;
        try {
            state = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        }catch (Exception e){
        }
        return state;
    }
}
