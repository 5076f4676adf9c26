/*
 * Lets the user pick Chinese or English, marks the choice with check images, and can apply and
 * store a language code. The code starts as "en" and is replaced in onCreate by the value stored
 * under the package name plus ".language" in the ".SettingView" preferences file. The static
 * accessors let the listeners read and set it, and then redraw the checks through refreshView.
 * changeLanguage writes the code to that same key, so the next onCreate restores it.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.lorvobex.ntotracking.BaseActivity;
import res.R;

import java.util.Locale;

public class NTSettingLanguageViewActivity extends BaseActivity {

    private Context appContext;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Button backButton;

    private Button chineseButton;
    private Button englishButton;
    private ImageView chineseCheck;
    private ImageView englishCheck;
    private String language = "en";

    // Accessors used by the listeners
    static String getLanguage(NTSettingLanguageViewActivity activity) {
        return activity.language;
    }

    static void setLanguage(NTSettingLanguageViewActivity activity, String language) {
        activity.language = language;
    }

    static void refreshView(NTSettingLanguageViewActivity activity) {
        activity.updateCheckmarks();
    }

    /**
     * Maps a code to a Locale. For example, "zh_cn" gives zh-CN and "en_US" gives Locale.ENGLISH.
     * Any unlisted code, including "zh" or "ZH_CN" since matching is exact and case-sensitive,
     * falls back to the device default. The code is stored exactly as given, not as the resolved
     * locale.
     */
    public void changeLanguage(Resources resources, String language) {

        // The shared configuration is changed in place and pushed back with updateConfiguration.
        // Views that were already inflated keep the text they were given until they are recreated.
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        if (language.equals("ru_RU")) {
            config.locale = new Locale("ru", "RU");
        } else if (language.equals("en_US")) {
            config.locale = Locale.ENGLISH;
        } else if (language.equals("pt")) {
            config.locale = new Locale("pt");
        } else if (language.equals("en")) {
            config.locale = new Locale("en");
        } else if (language.equals("zh_cn")) {
            config.locale = new Locale("zh", "CN");
        } else {
            config.locale = Locale.getDefault();
        }

        resources.updateConfiguration(config, dm);
        // editor is null until onCreate creates it, so a call made before then switches the locale
        // but stores nothing. commit writes synchronously.
        if (editor != null) {
            editor.putString(this.getPackageName() + ".language", language).commit();
        }
    }

    /**
     * Only the exact code "en" checks English. Any other value, such as "en_US", "pt" or "zh_cn",
     * shows Chinese as selected.
     */
    private void updateCheckmarks() {

        if (language.equals("en")) {
            chineseCheck.setBackgroundResource(R.drawable.privider_checkbox_off);
            englishCheck.setBackgroundResource(R.drawable.privider_checkbox_on);
        } else {
            chineseCheck.setBackgroundResource(R.drawable.privider_checkbox_on);
            englishCheck.setBackgroundResource(R.drawable.privider_checkbox_off);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.nt_settingview_language);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.background),
                null, options);
        BitmapDrawable bitmapdrawable = new BitmapDrawable(getResources(), bitmap);
        getWindow().setBackgroundDrawable(bitmapdrawable);
        if (bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new LanguageBackClickListener(this));

        appContext = this.getApplicationContext();
        preferences = appContext.getSharedPreferences(this.getPackageName() + ".SettingView", Context.MODE_PRIVATE);
        editor = preferences.edit();

        chineseButton = (Button) findViewById(R.id.btn_language_chinese);
        englishButton = (Button) findViewById(R.id.btn_language_english);
        chineseCheck = (ImageView) findViewById(R.id.iv_language_chinese);
        englishCheck = (ImageView) findViewById(R.id.iv_language_english);

        chineseButton.setOnClickListener(new ChineseLanguageClickListener(this));
        englishButton.setOnClickListener(new EnglishLanguageClickListener(this));

        // A missing key yields "en", which keeps the initial value.
        if (preferences != null) {
            language = preferences.getString(this.getPackageName() + ".language", "en");
        }

        updateCheckmarks();
    }
}
