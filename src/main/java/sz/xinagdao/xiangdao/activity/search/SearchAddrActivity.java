/*
 * Lets the user type a keyword, shows live matching results from the search presenter, and passes
 * the chosen keyword on. Each text change calls addData, which fills a shared request map and asks
 * the presenter. The presenter answers through backIndexs, which rebuilds the list with the
 * keyword highlighted. Picking a result, pressing the search button or tapping a saved keyword
 * records that text through HotSearchRecodeUtil. The screen then either returns the text to its
 * caller, when the intent carried a "map" extra, or opens SearchActivityIndex, and finishes.
 */
package sz.xinagdao.xiangdao.activity.search;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.model.Dict;
import sz.xinagdao.xiangdao.model.Dicts;
import sz.xinagdao.xiangdao.model.HaiNa;
import sz.xinagdao.xiangdao.model.Index;
import sz.xinagdao.xiangdao.model.Select;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.HotSearchRecodeUtil;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.view.FlowLayout;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class SearchAddrActivity extends MVPBaseActivity<SearchContract.View, SearchPresenter> implements SearchContract.View {

    // Views are bound by SearchAddrActivity$$ViewBinder
    EditText ed_search;
    FlowLayout fl;
    LinearLayout ll_reslut;
    ImageView iv_shan;
    RecyclerView rv;

    /**
     * Taken from the "addr_value" extra and sent with every query when non-empty. It is also
     * forwarded as "addr_value" to SearchActivityIndex.
     */
    private String searchLocation;
    private String searchKeyword;
    /**
     * Only forwarded as the "addr" extra to SearchActivityIndex. When the caller supplies a map,
     * it is replaced by that map's "searchLocation" entry.
     */
    private String addr;
    /**
     * Set when the caller passed a "map" extra. Every selection path then returns the keyword with
     * setResult instead of starting SearchActivityIndex.
     */
    private boolean isSearch=false;
    /**
     * Request parameters reused for every query. When the caller supplies the map, its other
     * entries are sent along with each search.
     */
    Map<String,String> map;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_addr;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(linearLayoutManager);
        searchLocation = getIntent().getStringExtra("addr_value");
        addr=getIntent().getStringExtra("addr");
        LogUtil.d("", "searchLocation = " + searchLocation);
        ed_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // The clear button and the result list are shown only while there is text;
                // emptying the box hides both.
                if (s.length() > 0) {
                    iv_shan.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.VISIBLE);
                } else {
                    iv_shan.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                }
                // Every change, including clearing to empty text, sends a new query without a
                // progress dialog, so each keystroke produces one request.
                if (s != null) {
                    searchKeyword = s.toString();
                    addData(false);
                } else {
                    searchKeyword = null;
                }
            }
        });
        ed_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. It hides the keyboard and,
                // for non-empty text, queries with the progress dialog shown; returning false
                // leaves any other action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) ed_search.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(ed_search.getText().toString())) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    addData(true);
                    return true;
                }
                return false;
            }
        });
       // A caller that passes a map turns this screen into a picker. addr is taken from the map,
       // and a "name" extra prefills the box. Because the text watcher is already attached,
       // setText fires it and a first query runs at once.
       map = (Map<String, String>) getIntent().getSerializableExtra("map");
        if(map!=null){
            isSearch=true;
            addr= map.get("searchLocation");
            String name = getIntent().getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                ed_search.setText(name);
                ed_search.setSelection(ed_search.getText().length());
            }

        }
        setFl();
    }

    /**
     * Writes into the same map each time, so the caller's map gains these keys and earlier values
     * are overwritten. pageSize is fixed at "20" and leastType at "1". searchLocation is set only
     * when non-empty, so otherwise any value already in the map stays.
     */
    private void addData(boolean isShowDialog) {
        if(map==null) {
            map = new HashMap<>();
        }
        map.put("pageSize", "20");
        map.put("searchKeyword", searchKeyword);
        map.put("leastType", String.valueOf(1));
        if (!TextUtils.isEmpty(searchLocation))
            map.put("searchLocation", searchLocation);
        mPresenter.search_list(map, isShowDialog);
    }

    @Override
    public void backIndexs(List<Index.ResultBean> result) {
        if (result != null && result.size() > 0) {
            final AddrAdapter houseAdapter = new AddrAdapter(this, result, ed_search.getText().toString());
            rv.setAdapter(houseAdapter);
            houseAdapter.setOnItemClickListener(new OnItemClickListener<Index.ResultBean>() {
                @Override
                public void onItemClick(Index.ResultBean bean, int position) {
                    // The tapped item's id is sent along with the typed text; the item's own name
                    // is not passed on.
                    Intent intent=new Intent();
                    intent.putExtra("name",ed_search.getText().toString());
                    intent.putExtra("id",bean.getId());
                    if(isSearch){
                        setResult(RESULT_OK,intent);
                    }else {
                        intent.setClass(SearchAddrActivity.this, SearchActivityIndex.class);
                        intent.putExtra("foodType", 0);
                        intent.putExtra("name", ed_search.getText().toString());
                        intent.putExtra("addr", addr);
                        intent.putExtra("addr_value", searchLocation);
                        startActivity(intent);
                    }
                    // The typed text, not the item name, is saved to the search history before the
                    // screen closes.
                    HotSearchRecodeUtil.addRecode(ed_search.getText().toString());
                    finish();
                }
            });
        } else {
            final AddrAdapter houseAdapter = new AddrAdapter(this, new ArrayList<Index.ResultBean>(), ed_search.getText().toString());
            rv.setAdapter(houseAdapter);
        }
    }

    @Override
    public void backDicts(int types, List<Dict> s) {

    }

    @Override
    public void backSearchDicts(List<Dicts> dicts) {

    }

    @Override
    public void backSelect(Select p) {

    }

    @Override
    public void backHaina(List<HaiNa> s) {

    }

    @Override
    public void setStoreOk() {

    }

    /**
     * Shared handler for the three views wired by the ViewBinder; it tells them apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_serach: {
                if (TextUtils.isEmpty(ed_search.getText())) {
                    showToast("请输入搜索内容");
                    return;
                }
                // A search button press sends the box text itself as the keyword and does not wait
                // for a query result.
                searchKeyword = ed_search.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("name", searchKeyword);
                if(isSearch) {
                    setResult(RESULT_OK, intent);
                }else{
                    intent.setClass(this, SearchActivityIndex.class);
                    intent.putExtra("foodType", 0);
                    intent.putExtra("name", searchKeyword);
                    intent.putExtra("addr", addr);
                    intent.putExtra("addr_value", searchLocation);
                    startActivity(intent);
                }
                HotSearchRecodeUtil.addRecode(searchKeyword);
                finish();
            }
            break;
            case R.id.iv_shan:
                // Clearing fires the text watcher, which hides the clear button and the list and
                // sends a query with an empty keyword.
                ed_search.setText("");
                break;
            case R.id.iv_del:
                // Deletes every saved keyword and hides the history section. The tags already in
                // fl stay but are no longer visible.
                HotSearchRecodeUtil.delAll();
                ll_reslut.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * The history section is shown whenever getRecode returns a list, even an empty one; only null
     * hides it.
     */
    private void setFl() {
        List<String> recodes = HotSearchRecodeUtil.getRecode();
        if (recodes == null) {
            LogUtil.d("", "recode null");
            ll_reslut.setVisibility(View.GONE);
        } else {
            LogUtil.d("", "recode " + recodes.size());
            ll_reslut.setVisibility(View.VISIBLE);
            initFy(fl, recodes, false);
        }
    }

    /**
     * List adapter that colours the first occurrence of the search text in each item name.
     */
    class AddrAdapter extends CommonAdapter<Index.ResultBean>{
        private String searchTxt;

        public AddrAdapter(Context context, List<Index.ResultBean> datas, String searchTxt) {
            super(context, datas, R.layout.item_addr_search);
            this.searchTxt = searchTxt;
        }

        @Override
        public void convert(ViewHolder holder, Index.ResultBean addr, int position) {
            TextView tv = (TextView) holder.getView(R.id.tv);
            String txt = addr.getName();
            if (txt != null) {
                // Example: the name "Sanya Bay" with searchTxt "Bay" gives idx 6, strStart "Sanya
                // " and strEnd "", so the text becomes "Sanya " plus "Bay" wrapped in the red font
                // tag. An empty searchTxt also matches at index 0.
                if (txt.contains(searchTxt)) {
                    int idx=txt.indexOf(searchTxt);

                    String strStart=txt.substring(0,idx);
                    LogUtil.d("","strStart = "+strStart);
                    String strMid=searchTxt;
                    String strEnd=txt.substring(idx+strMid.length(),txt.length());
                    tv.setText(Html.fromHtml(strStart+"<font color='#E24A4D'>" + searchTxt + "</font>" + strEnd));
                } else {
                    tv.setText(txt);
                }
            } else {
                tv.setText("");
            }
        }
    }

    /**
     * Replaces all children of the flow layout with one inflated tag per string; a null list
     * leaves the layout empty.
     */
    private void initFy(FlowLayout tvsFy, List<String> tvs, final boolean iscanzhu) {
        tvsFy.removeAllViews();
        if (tvs == null)
            return;
        for (int i = 0; i < tvs.size(); i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tv_tag, tvsFy, false);
            final String dict = tvs.get(i);
            tv.setText(dict);
            tvsFy.addView(tv);
            // Tapping a tag behaves like searching for that text: it returns it or opens
            // SearchActivityIndex, records it again in the history and finishes.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.putExtra("name",dict);
                    if(isSearch){
                        setResult(RESULT_OK,intent);
                    }else {
                        intent.setClass(SearchAddrActivity.this, SearchActivityIndex.class);
                        intent.putExtra("foodType", 0);
                        intent.putExtra("name", dict);
                        intent.putExtra("addr", addr);
                        intent.putExtra("addr_value", searchLocation);
                        startActivity(intent);
                    }
                    HotSearchRecodeUtil.addRecode(dict);
                    finish();
                }
            });
        }
    }
}
