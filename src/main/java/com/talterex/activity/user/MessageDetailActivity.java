/*
 * Shows one message in detail, and the "messagetype" extra decides the view: a TextView for
 * personal messages or a WebView for every other type. The MessageBean from the "data" extra
 * supplies the title and the id that the detail request is sent with. The reply comes back through
 * httpRequestSuccess, which routes on the request URL and fills whichever view was made visible.
 * Two synchronized helpers pass text to VoiceUtils and wait while it reports that playback is in
 * progress.
 */
package com.talterex.activity.user;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.bean.MessageBean;
import com.talterex.event.PlayEvent;
import com.talterex.utils.JsonDataParser;
import com.talterex.voiceuntil.VoiceUtils;

import org.greenrobot.eventbus.Subscribe;

public class MessageDetailActivity extends BaseActivity {

    private WebView webview;
    private TextView tv_content;
    private MessageBean messageBean;
    private String messagetype;
    private TextToSpeech textToSpeech = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
    }

    @Override
    public void initArgument() {
        // Both initTitleBar and initView dereference messageBean, so this must run before them
        // with a "data" extra present.
        messageBean = (MessageBean) getIntent().getSerializableExtra("data");
        messagetype = getIntent().getStringExtra("messagetype");
    }

    @Override
    public void initTitleBar() {
        showCommonTitle(true, messageBean.news_title,false, true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        webview = (WebView) findViewById(R.id.webview);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // Only the exact string "mymessage" selects the text view; any other value, null included,
        // takes the WebView branch. The request goes out only when the relevant id is non-empty,
        // so an empty id leaves the visible view blank.
        if("mymessage".equals(messagetype)){//个人消息
            tv_content.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(messageBean.id)){
                web.userMyMessageDetail(messageBean.id);
            }
        }else {//系统消息
            webview.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(messageBean.news_id)){
                web.userMessageDetail(messageBean.news_id);
            }
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle args) {
        super.httpRequestSuccess(args);
        // Each branch matches the whole request URL, so replies to any other request get only the
        // base handling. This content is loaded as HTML, with UTF-8 given in the MIME type and a
        // null encoding argument.
        if(args.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-sys_detail")){
            MessageBean messageBeanone = JsonDataParser.parserObject(args, MessageBean.class);
            webview.loadData(messageBeanone.news_content,"text/html; charset=UTF-8",null);
        }else if(args.getString("url").equals("http://api.example/api.php?cmd=UserApi/Func-sms_detail")){
            // This branch replaces the title set from news_title with a fixed heading. It renders
            // content through Html.fromHtml, so markup becomes styled text in a TextView rather
            // than a page.
            showCommonTitle(true, "消息详情",false, true, BaseAF.TitleBarType.MainBackground);
            MessageBean messageBeanone = JsonDataParser.parserObject(args, MessageBean.class);
            tv_content.setText(Html.fromHtml(messageBeanone.content));
        }

    }

    // Retries every 100 ms until the current voice playback has finished
    private synchronized void Play(final String string){
        if(VoiceUtils.with(this).GetIsPlay()){
            System.out.println("正在播放语音 ");
            Thread thread = new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(100L);
                        Play(string);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }else{
            VoiceUtils.with(this).Play(string,true);
        }
    }
    /**
     * Polls like Play but ends in VoiceUtils.Play2. The lock is held only for the check, because
     * the sleep and the retry happen on a new thread, which means one new thread every 100 ms
     * until playback stops.
     */
    private synchronized void Play2(final String string){
        if(VoiceUtils.with(this).GetIsPlay()){
            System.out.println("正在播放语音 ");
            Thread thread = new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(100L);
                        Play2(string);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }else{
            VoiceUtils.with(this).Play2(string,true);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    @Subscribe
    public void PlayEvent(PlayEvent event) {

    }
}
