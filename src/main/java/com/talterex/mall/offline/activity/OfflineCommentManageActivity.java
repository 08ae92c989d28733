/*
 * Manages a store's messages in two tabs, pending and handled, each a fragment shown in one
 * content area above a reply bar. A caller opens the reply bar through publishComment, giving a
 * message id. Sending posts the typed text for that id, and a successful reply switches to the
 * handled tab and hides the bar.
 */
package com.talterex.mall.offline.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.base.FragmentHelper;
import com.talterex.mall.offline.fragment.CommentHandleFragment;
import com.talterex.mall.offline.fragment.CommentUnHandleFragment;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;
import com.talterex.view.HorizontalMenuView;

import java.util.ArrayList;
import java.util.List;

public class OfflineCommentManageActivity extends BaseActivity {
    private FragmentHelper fragmentHelper;
    private List<Fragment>list=new ArrayList<>();
    /**
     * Titles map by index to the fragments added in initView: 0 is pending and 1 is handled.
     * Reordering one list requires reordering the other.
     */
    private static final String titles[]=new String[]{"待处理评论","已处理评论"};
    private HorizontalMenuView title_content;
    private LinearLayout input;
    /**
     * Id of the message being answered. It is null until publishComment runs, and afterwards it
     * keeps the last id given.
     */
    private String message_id;
    private EditText leave_message;
    private Button leave_message_button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_comment_manage);
    }

    @Override
    public void initTitleBar() {

        showCommonTitle(true, "店铺留言管理",false,true, BaseAF.TitleBarType.MainBackground);
    }

    @Override
    public void initView() {
        list.add(new CommentUnHandleFragment());
        list.add(new CommentHandleFragment());
        fragmentHelper=new FragmentHelper(getSupportFragmentManager(),list,R.id.content_layout);
        // Fragment 0 is shown and title 0 is highlighted, so the content and the menu start on the
        // same tab.
        fragmentHelper.showFragment(0);
        title_content= (HorizontalMenuView) findViewById(R.id.title_content);
        title_content.setTitles(titles);
        title_content.setShowTitleNum(2);
        title_content.setShowTitle(0);
        title_content.setOnTitleMenuClickListener(new HorizontalMenuView.OnTitleMenuClickListener() {
            @Override
            public void onClick(int position) {
                fragmentHelper.showFragment(position);
                // Switching to the handled tab hides the reply bar. Going back to the pending tab
                // does not show it again; only publishComment does that. The click handler only
                // runs after initView has assigned input further down.
                if(position==1){
                    input.setVisibility(View.GONE);
                }
            }
        });
        input= (LinearLayout) findViewById(R.id.input);
        leave_message= (EditText) findViewById(R.id.leave_message);
        leave_message_button= (Button) findViewById(R.id.leave_message_button);
        leave_message_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // An empty field only shows a toast. Otherwise the field's text is sent as the
               // reply to the current message_id.
               if(TextHelper.isEmpty(leave_message)){
                   ToastHelper.makeText(ContextHelper.getContext(),"请输入");
                   return;
               }
               web.commentReply(message_id,TextHelper.getValue(leave_message));
            }
        });
    }

    /**
     * Shows the reply bar and records which message the next send answers. The bar must already
     * have been found in initView before this is called.
     */
    public void publishComment(String message_id){
        input.setVisibility(View.VISIBLE);
        this.message_id=message_id;
    }
    @Override
    public void initArgument() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);
        try{
            // Only the reply response is handled. It shows a toast, moves both the content and the
            // menu highlight to the handled tab, and hides the bar so it matches the tab rule
            // above. A reply without a url entry throws inside the try and is only printed.
            if(bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OffShop-reply_message")){
                ToastHelper.makeText(ContextHelper.getContext(),"回复成功");
                fragmentHelper.showFragment(1);
                title_content.setShowTitle(1);
                input.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
