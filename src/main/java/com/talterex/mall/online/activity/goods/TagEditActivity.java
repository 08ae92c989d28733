/*
 * Form that adds or edits one tag or one category and sends the typed name through web. The "type"
 * extra picks add (0) or edit (other), and "parentType" picks tag (0) or category (other). The
 * kind also sets the word used in the title, label, hint and empty-input toast. In edit mode the
 * id and current name come from label_* extras for tags and category_* extras for categories. A
 * successful add or update response shows a toast, sets RESULT_OK and finishes, which makes the
 * calling list reload.
 */
package com.talterex.mall.online.activity.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talterex.R;
import com.talterex.base.BaseAF;
import com.talterex.base.BaseActivity;
import com.talterex.utils.ContextHelper;
import com.talterex.utils.TextHelper;
import com.talterex.utils.ToastHelper;

public class TagEditActivity extends BaseActivity {

    private Button confirm;
    private EditText tag;

    /**
     * 0 adds a new entry; any other value edits an existing one whose id comes from the intent.
     */
    private int type = 0;
    /**
     * 0 works on tags; any other value works on categories.
     */
    private int parentType = 0;

    private TextView tag_name;
    /**
     * Set in initArgument and spliced into the title, label, hint and toast, so initArgument must
     * run before initTitleBar and initView.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tag_edit);
    }

    @Override
    public void initArgument() {
        type = getIntent().getIntExtra("type", 0);
        parentType = getIntent().getIntExtra("parentType", 0);

        if (parentType == 0) {
            name = "标签";
        } else {
            name = "分类";
        }
    }

    @Override
    public void initTitleBar() {

        this.showCommonTitle(
                true,
                (type == 0 ? "添加" : "编辑") + name,
                false,
                true,
                BaseAF.TitleBarType.MainBackground
        );
    }

    @Override
    public void initView() {
        tag_name= findViewById(R.id.tag_name);
        tag_name.setText(name + "名称");

        tag= findViewById(R.id.tag);
        tag.setHint("请输入" + name + "名称");
        confirm= findViewById(R.id.confirm);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty input only shows a toast; no request is sent.
                if (TextHelper.isEmpty(tag)) {
                    ToastHelper.makeText(ContextHelper.getContext(), "请填写" + name + "名称");
                } else {
                    // Four cases: type 0 with parentType 0 adds a tag, and type 0 with another
                    // parentType adds a category. A non-zero type edits the tag or category named
                    // by its id extra.
                    if (type == 0) {
                        if (parentType == 0) {
                            web.addTag(TextHelper.getValue(tag));
                        } else {
                            web.addClass(TextHelper.getValue(tag));
                        }
                    } else {
                        if (parentType == 0) {
                            // getStringExtra returns null when the caller did not put "label_id",
                            // and that null is passed on as the id.
                            web.modifyTag(
                                    getIntent().getStringExtra("label_id"),
                                    TextHelper.getValue(tag)
                            );
                        } else {
                            web.modifyClass(
                                    getIntent().getStringExtra("category_id"),
                                    TextHelper.getValue(tag)
                            );
                        }
                    }
                }
            }
        });

        // Edit mode fills the field with the current name from the same kind's extras that the
        // confirm handler reads the id from.
        if (type != 0) {
            if (parentType == 0) {
                tag.setText(getIntent().getStringExtra("label_name"));
            } else {
                tag.setText(getIntent().getStringExtra("category_name"));
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void httpRequestSuccess(Bundle bundle) {
        super.httpRequestSuccess(bundle);

        // Only add and update responses for tags or categories close the screen; any other url
        // leaves it open.
        try {
            if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-add_label")) {
                ToastHelper.makeText(ContextHelper.getContext(), "添加成功");
                // RESULT_OK set before finish is what TagActivity checks before reloading its
                // list.
                setResult(RESULT_OK);
                finish();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-update_label")) {
                ToastHelper.makeText(ContextHelper.getContext(), "修改成功");
                setResult(RESULT_OK);
                finish();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-add_category")) {
                ToastHelper.makeText(ContextHelper.getContext(), "添加成功");
                setResult(RESULT_OK);
                finish();
            } else if (bundle.getString("url").equals("http://api.example/api.php?cmd=UserApi/OnlineShop-update_category")) {
                ToastHelper.makeText(ContextHelper.getContext(), "修改成功");
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
