/*
 * Runs a search screen in which typed text or a tapped suggested keyword becomes a search URL that
 * opens HomeTopicActivity. initData wires the cancel and search icons, focuses the input and shows
 * the keyboard after 600 ms through the main handler. It also starts an async GET for suggested
 * keywords. Enter on non-empty text, the search icon and a tag tap all end in goNextUiRunable,
 * which builds the URL and passes it on in a Bundle. The keyword list starts empty and is filled
 * by the request callback, which then posts the tag adapter to the main handler. Back needs two
 * presses within 2000 ms to close the screen.
 */
package com.welnefen.wdappteach.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnefen.wdappteach.R;
import com.welnefen.wdappteach.constant.NetConstant;
import com.welnefen.wdappteach.utils.LogUtil;
import com.welnefen.wdappteach.utils.UiUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivityN implements View.OnClickListener {

    /**
     * The four views below are assigned by SearchActivity_ViewBinding from these ids and set back
     * to null by its unbind.
     */
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout mFlowLayout;

    /**
     * Stays null until the delayed keyboard runnable runs, which is why dispatchKeyEvent checks it
     * before hiding the keyboard.
     */
    private InputMethodManager imm;
    /**
     * One handler delays the keyboard (600 ms) and the search (100 ms) and carries the keyword
     * result to setFlowLayout.
     */
    private Handler mHandler = UiUtil.getMainHandler();
    /**
     * Holds the same list object that getNetRequestFlowData returns, so it is empty right after
     * initData and gains entries only when the response arrives.
     */
    private List<String> mKeyWords;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initData(Bundle bundle) {
        searchIv.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // Returns at once, before the request completes, so the tags appear later through
        // setFlowLayout rather than from this value.
        mKeyWords = getNetRequestFlowData();
        searchEt.requestFocus();
        searchEt.setFocusable(true);
        // 显示软键盘
        mHandler.postDelayed(getSoftKeysWordRunnable(), 600);

        //快捷删除
        searchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter searches only when the box has text; on empty text it is still consumed by
                // the return below, so nothing happens.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() ==KeyEvent.ACTION_DOWN && !TextUtils.isEmpty(UiUtil.getText(searchEt))) {
                    //处理事件
                    searchResult();
                }

                if (event.getAction()==KeyEvent.ACTION_DOWN) {//只处理按下的事件(过滤掉按下和弹起,避免重复操作)
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DEL){//这里是回退键
                        // Removes the last character whatever the cursor position, then moves the
                        // cursor to the end: "abc" with the cursor after "a" becomes "ab" with the
                        // cursor at 2.
                        String text = searchEt.getText().toString();
                        if (text.length() > 0){
                            //有值则每次删除一位
                            text = text.substring(0,text.length() - 1);
                            searchEt.setText(text);
                            searchEt.setSelection(text.length());
                        }
                    }
                }
                // Returning true consumes only backspace and enter, which is why backspace is
                // handled by hand above.
                return keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * Gets the InputMethodManager from the input's context and keeps it in imm, so the back-key
     * handler can later hide the same keyboard.
     */
    private Runnable getSoftKeysWordRunnable(){
        return new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEt, 0);//显示键盘
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button and the search icon have this class as their listener; any other
        // id falls through and is ignored.
        switch (v.getId()){
            case R.id.cancel_btn :
                finish();
                break;
            case R.id.search_iv :
                searchResult();
                break;
        }
    }

    /**
     * 搜索数据
     */
    private void searchResult(){
        // The text is read at click time and captured, so edits made during the 100 ms delay do
        // not change what is searched.
        final String searchInput = UiUtil.getText(searchEt);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goNextUiRunable(searchInput);
            }
        }, 100);
    }

    /**
     * 跳转到下一个界面中去
     */
    private void goNextUiRunable(String keyword) {
        // Reached with empty text only from the search icon, since the enter path already filters
        // empty input; the user gets a toast and no navigation.
        if (TextUtils.isEmpty(keyword)) {
            UiUtil.showSingleToast(this,"非搜索关键字");
            return;
        }
        // The keyword is appended after "&sea=" with %, &, #, + and spaces escaped, e.g. "abc" gives
        // SEARCH_RESULT_URL() + "&sea=abc".
        String searchUrl = NetConstant.SEARCH_RESULT_URL() +"&sea="+keyword.replace("%", "%25").replace("&", "%26")
                .replace("#", "%23").replace("+", "%2B").replace(" ", "%20");
        // In the URL above, "%" is escaped first so the %xx sequences added by the later replaces
        // are not escaped again: "a b" gives "a%20b", not "a%2520b".
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, HomeTopicActivity.class);
        // HomeTopicActivity receives the raw keyword under "keyword" and the escaped URL under
        // "h5_url".
        bundle.putString("keyword",keyword);
        bundle.putString("h5_url",searchUrl);
        intent.putExtras(bundle);
        LogUtil.d("搜索界面","======搜索跳转=====keyWord=="+keyword+"==keyWordUrl=="+searchUrl);
        startActivity(intent);
    }

    /**
     * 设置推荐的热搜词
     */
    private void setFlowLayout(final List<String> mKeyWords) {
        // Each keyword becomes one TextView inflated from flow_tv_item with the flow layout as
        // parent but not attached, since the adapter adds it itself.
        mFlowLayout.setAdapter(new TagAdapter<String>(mKeyWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.flow_tv_item,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        //点击事件
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            // position indexes the same list given to the adapter, so the tag at position i
            // searches keyword i without going through the text box.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                LogUtil.d("搜索界面","======跳转到关键词界面======="+ mKeyWords.get(position));
                goNextUiRunable(mKeyWords.get(position));
                return true;
            }
        });
    }

    /**
     * 获取到推荐的热搜词的接口
     */
    public List<String> getNetRequestFlowData(){
        // Filled inside onResponse on a later callback; the method returns it while it is still
        // empty.
        final List<String> keyWords = new ArrayList<>();
        OkHttpUtils.getInstance()
                .get()
                .headers(UiUtil.addH5Header(this))
                .url(NetConstant.SEARCH_KEYWORDS_URL())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, final Exception e, int id) {
                // A network error is only logged: no tags are shown and the returned list stays
                // empty.
                LogUtil.d("搜索界面","=======网络错误====="+e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Expects an object whose "data" field holds an array of objects that each
                    // have a "keyword" field. Any missing field throws and lands in the catch
                    // below.
                    JSONObject job = new JSONObject(response);
                    LogUtil.d("搜索界面","=======job====="+job.toString());
                    JSONArray array = new JSONArray(job.getString("data"));

                    for (int i = 0; i < array.length(); i++){
                        JSONObject obj = array.getJSONObject(i);
                        final String keyName = obj.getString("keyword");
                        keyWords.add(keyName);
                    }
                    // The adapter is set through the main handler so the tag views are built
                    // there; this is reached only if the whole array parsed.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setFlowLayout(keyWords);
                        }
                    });

                    LogUtil.d("搜索界面","=======keyWords====="+keyWords.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return keyWords;
    }

    /**
     * Time of the last back press that did not close the screen; starting at 0 makes the first
     * press always count as more than 2000 ms ago.
     */
    private long exitTime = 0;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Presses at t and t+1500 ms close the screen. Presses at t and t+2500 ms only hide the
        // keyboard again and restart the window. Only ACTION_DOWN of back is consumed here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchEt.getWindowToken(), 0);
                    }
                    exitTime = System.currentTimeMillis();
                } else {
                     finish();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Left empty because the click listeners are set in initData.
     */
    @Override
    public void setListener() { }
}
