/*
 * Consent dialog shown over an activity that inflates its layout and wires four text views.
 * Declining finishes the activity and ends the process. Agreeing initialises the app SDK, starts
 * MainActivity, finishes the host and then dismisses the dialog. The two link texts open
 * WebActivity with a title and a URL from PopularizeConfig while the dialog stays shown.
 */
package app.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draveno.apps.MainActivity;
import com.draveno.apps.R;
import com.draveno.apps.model.data.NavsListData;
import com.draveno.apps.view.WebActivity;

import auth.AuthHelper;
import app.popularize.PopularizeConfig;

public class PrivacyTipsDialog extends Dialog {

    public TextView declineText;
    public TextView agreeText;
    public TextView userAgreementText;
    public TextView privacyPolicyText;

    /**
     * Host activity used for inflating, starting activities and finishing; the constructors take
     * an Activity rather than any Context for this.
     */
    public Activity activity;

    public PrivacyTipsDialog(@NonNull Activity context) {
        this(context, R.style.Custom_Dialog);
    }

    public PrivacyTipsDialog(@NonNull Activity context, int theme) {
        super(context, theme);
        this.activity = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_app_privacy_tips, null);
        setContentView(view);

        declineText = findViewById(R.id.tvAppPrivacyNo);
        agreeText = findViewById(R.id.tvAppPrivacyOk);
        userAgreementText = findViewById(R.id.tvToPrivacyOne);
        privacyPolicyText = findViewById(R.id.tvToPrivacyTwo);

        declineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first and then calling System.exit(0) ends the whole process, so
                // nothing after this line runs.
                activity.finish();
                System.exit(0);
            }
        });

        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterMainAndFinish();
            }
        });

        userAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebPage("用户协议", PopularizeConfig.userAgreementUrl);
            }
        });

        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebPage("隐私政策", PopularizeConfig.privacyPolicyUrl);
            }
        });
    }

    public final void enterMainAndFinish() {
        // The SDK is initialised only on consent and before MainActivity is started, so it is
        // ready before the main screen is created.
        AuthHelper.initAppSdk(activity);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        dismiss();
    }


    public final void startWebPage(String title, String url) {
        Intent intent = new Intent(activity, WebActivity.class);
        // Wraps the page in a NavsListData with id 0 and authFlag 0 and passes it under the "data"
        // extra.
        NavsListData data = new NavsListData();
        data.setId(0);
        data.setAuthFlag(0);
        data.setTitle(title);
        data.setLink(url);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }
}
