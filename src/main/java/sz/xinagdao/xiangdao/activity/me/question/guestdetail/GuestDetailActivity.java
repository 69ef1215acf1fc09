/*
 * Lists the questions asked about one house, page by page, with pull-to-refresh and load-more. The
 * house id, the header texts and the image URL come from the launching intent. addData sends the
 * id and pageNo to the presenter, which replies through backQuestion and, on every outcome,
 * loadingErrorOrComplete. pageNo is the shared state: page 1 replaces the list and the adapter,
 * later pages append, and an empty later page steps pageNo back. Tapping a row opens its detail;
 * answering one opens QorAActivity for a result, and a RESULT_OK return reloads from page 1.
 */
package sz.xinagdao.xiangdao.activity.me.question.guestdetail;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.housing.QorA.QorAActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.GuestDetailAdapter;
import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class GuestDetailActivity extends MVPBaseActivity<GuestDetailContract.View, GuestDetailPresenter> implements GuestDetailContract.View, OnRefreshListener, OnLoadMoreListener, ChooseAdapter.AgainListener {
    SmartRefreshLayout pull;
    RecyclerView rv;
    GuestDetailAdapter adapter;
    /**
     * The page last requested; refresh resets it to 1 and load-more raises it.
     */
    private int pageNo=1;
    List<Question.ResultBean> list;
    private int id;
    TextView tv_houseNo;
    ImageView iv;
    TextView tv_infoTitle;

    @Override
    public void initView() {
        initActionBar("问题列表","",null);
        pull.setOnLoadMoreListener(this);
        pull.setOnRefreshListener(this);

        pull.setEnableLoadMore(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Defaults to 0 when the extra is absent, and 0 is then sent as houseId.
        id = getIntent().getIntExtra("id",0);
        addData();

        tv_houseNo.setText("房源编号："+getIntent().getStringExtra("houseNo"));
        Glide.with(this).load(getIntent().getStringExtra("infoVideo")).into(iv);
        tv_infoTitle.setText(getIntent().getStringExtra("infoTitle"));
    }

    /**
     * Reads id and pageNo when called, so callers set pageNo first; both go into the request map
     * as strings.
     */
    private
    void addData() {
        Map<String,String> map=new HashMap<>();
        map.put("houseId",String.valueOf(id));
        map.put("pageNo",String.valueOf(pageNo));
        mPresenter.owner_faq_list(map);
    }

    @Override
    public
    void onRefresh(RefreshLayout refreshLayout) {
        pageNo=1;
        addData();
    }

    @Override
    public
    void onLoadMore(RefreshLayout refreshLayout) {
       // With no adapter, no list has been shown yet because the first load was empty or failed,
       // so load-more requests page 1 again instead of page 2.
       if (adapter==null){
           pageNo=1;
       }else {
           pageNo++;
       }
       addData();
    }

    @Override
    public
    void loadingErrorOrComplete() {
        super.loadingErrorOrComplete();
        // pull is checked because the reply can arrive after the views were unbound.
        if (pull != null) {
            pull.closeHeaderOrFooter();
            // With no network the list is swapped for a type-1 ChooseAdapter whose again callback
            // refreshes, so the earlier rows stay hidden until a reload.
            if (!CommonUtil.isNetworkConnected(this)){
                ChooseAdapter adapter=new ChooseAdapter(this);
                adapter.setType(1);
                rv.setAdapter(adapter);
                adapter.setAgainListener(this);
            }
        }
    }
    @Override
    public
    void backQuestion(List<Question.ResultBean> list) {
       // Page 1 rebuilds from scratch: a null result counts as empty, and an empty page shows a
       // type-7 ChooseAdapter and returns without building a GuestDetailAdapter.
       if (pageNo==1){
           this.list=list;
           if (list==null){
               this.list=new ArrayList<>();
           }
           if (this.list.size()==0){
               ChooseAdapter adapter=new ChooseAdapter(this);
               adapter.setType(7);
               rv.setAdapter(adapter);
               return;
           }
           adapter=new GuestDetailAdapter(this,this.list) {
               @Override
               public
               void backAnswe(int pos,String question) {
                   Intent intent=new Intent(GuestDetailActivity.this, QorAActivity.class);
                   // Sends the pos value the adapter passes as the id, together with type 2 and
                   // request code 1, so onActivityResult can reload on return.
                   intent.putExtra("id",pos);
                   intent.putExtra("bizType",11);// an answer is a comment of bizType 11 on the question (faqId)
                   intent.putExtra("question",question);
                   intent.putExtra("type",2);
                   startActivityForResult(intent,1);
               }
           };
           rv.setAdapter(adapter);
           adapter.setOnItemClickListener(new OnItemClickListener<Question.ResultBean>() {
               @Override
               public
               void onItemClick(Question.ResultBean question, int pos) {
                   Intent intent=new Intent(getApplicationContext(), QuestionDetailActivity.class);
                   intent.putExtra("bizId",question.getAqId());
                   startActivity(intent);
               }
           });
       }else {
           // An empty later page undoes the increment from onLoadMore: for example pageNo 3 with
           // no rows goes back to 2, so the next load-more asks for page 3 again.
           if (list==null||list.size()==0){
               pageNo--;
               return;
           }
           // Appends to the list handed to the adapter on page 1, then has the adapter redraw.
           this.list.addAll(list);
           adapter.notifyDataSetChanged();
       }
    }

    @Override
    protected
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK, a return from the answer screen, reloads from page
        // 1.
        if (resultCode==RESULT_OK&&requestCode==1){
            onRefresh(pull);
        }
    }

    @Override
    public
    void again() {
        // The retry from the no-network placeholder reloads from page 1.
        onRefresh(pull);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guest_detail;
    }

    @Override
    public String getTitleText() {
        return null;
    }
}
