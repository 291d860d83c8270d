/*
 * Shows a consent dialog until the user agrees, and after that reports agreement at once through
 * the listener. ShowPrivacyDialog reads a stored boolean flag. If the flag is true it calls
 * listener.onClick(true) without any UI; otherwise it builds and shows the dialog. The dialog's
 * onCreate inflates the layout, clears the window background, then runs setupAgreementText. That
 * method makes two phrases inside a content string into colored, tappable links that open the
 * terms and privacy URLs. It also wires the agree button to dismiss the dialog, store the flag and
 * notify the listener. The listener is only ever called with true; no path in this code reports a
 * refusal.
 */
package com.quareria.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.quareria.util.PreferenceTools;
import com.quareria.ysdkcore.R;

public class YPrivacyDialog extends AlertDialog {
    /**
     * Preference key for the stored agreement; the check in ShowPrivacyDialog and the write in the
     * agree handler must use the same key.
     */
    private static String agreeKey="AGREE_USER_PRIVACY";
    private static int linkColor= Color.parseColor("#0098FA");

    private Context context;
    private String termsUrl;
    private String privacyUrl;
    private OnPrivacyListener listener;

    /**
     * Private, so instances come only from ShowPrivacyDialog.
     */
    private YPrivacyDialog(Context context,String termsUrl,String privacyUrl,OnPrivacyListener listener){
        super(context);
        this.context=context;
        this.listener=listener;
        this.termsUrl=termsUrl;
        this.privacyUrl=privacyUrl;
    }

    /**
     * The stored value defaults to false when absent, so the first call shows the dialog; once
     * agree has stored true, later calls skip the UI and call back synchronously.
     */
    public static void ShowPrivacyDialog(Context context,String termsUrl,String privacyUrl,OnPrivacyListener listener){
        // The cast relies on PreferenceTools returning a Boolean for this key.
        Boolean isAgree=(Boolean) PreferenceTools.get(context, agreeKey,false);
        if(isAgree==false){
            new YPrivacyDialog(context,termsUrl,privacyUrl,listener).show();
        }else{
            listener.onClick(true);
        }

    }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW for it, so context must be able to
     * start activities.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout.
     */
    private void setupAgreementText(){
        TextView tv=findViewById(R.id.userArgTv);
        String allText = context.getResources().getString(R.string.user_content);
        String yonghu = context.getResources().getString(R.string.user_terms);
        String yinsi = context.getResources().getString(R.string.user_privacy);

        // Uses the first occurrence of each phrase, so both phrases must appear verbatim in
        // user_content.
        int yonghuStart = allText.indexOf(yonghu);
        int yonghuEnd = yonghuStart + yonghu.length();
        int yinsiStart = allText.indexOf(yinsi);
        int yinsiEnd = yinsiStart + yinsi.length();
        SpannableString styledText = new SpannableString(allText);

        //协议样式
        ForegroundColorSpan fSpan = new ForegroundColorSpan(linkColor);
        ForegroundColorSpan fSpan1 = new ForegroundColorSpan(linkColor);
        UnderlineSpan uSpan = new UnderlineSpan();
        UnderlineSpan uSpan1 = new UnderlineSpan();


        ClickableSpan clickableSpanyonghu = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(termsUrl);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // The clickable span itself draws no underline, so any visible underline comes
                // only from the UnderlineSpan.
                ds.setUnderlineText(false);
                ds.setColor(linkColor);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan clickableSpanyinsi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openUrl(privacyUrl);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        //确认
        View agreeBtn= findViewById(R.id.agreeBtn);
        // Order: dismiss, then persist agreement, then notify the listener.
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                PreferenceTools.put(context,agreeKey,true);
                listener.onClick(true);
            }
        });

        // Span ends are exclusive. For a terms phrase at offset 10 with length 6, color and click
        // cover 10–16, while the underline covers 11–15, leaving the first and last characters
        // plain.
        styledText.setSpan(fSpan, yonghuStart, yonghuEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(uSpan, yonghuStart+1, yonghuEnd-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(clickableSpanyonghu, yonghuStart, yonghuEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(fSpan1, yinsiStart, yinsiEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(uSpan1, yinsiStart+1, yinsiEnd-1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        styledText.setSpan(clickableSpanyinsi, yinsiStart, yinsiEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what makes taps on a ClickableSpan fire; the transparent highlight
        // removes the pressed background.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        tv.setText(styledText);

        // Back presses and outside taps are ignored, so the agree button is the only way to close
        // the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_privacy_dialog);
        // A transparent window background lets the layout's own background and shape show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupAgreementText();
    }
}
