/*
 * Shows one paged list of the user's questions, either proposed or replied depending on the type
 * given at construction. addData builds a pageNo/pageSize map and asks the presenter for the
 * matching list. The presenter answers through backPorposed or backReply, which build the adapter
 * on page 1 and append to the shared list on later pages. Pull-to-refresh resets pageNo to 1,
 * load-more advances it, and an empty later page rolls it back. Offline errors and empty first
 * pages swap in a ChooseAdapter placeholder instead of a question list.
 */
package sz.xinagdao.xiangdao.fragment.question;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.MyQuestion2Adapter;
import sz.xinagdao.xiangdao.adapter.MyQuestionAdapter;
import sz.xinagdao.xiangdao.model.Question;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.CommonUtil;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.SmartRefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

public class QuestionFragment extends MVPBaseFragment<QuestionContract.View, QuestionPresenter> implements QuestionContract.View
        , OnLoadMoreListener, OnRefreshListener, ChooseAdapter.AgainListener {


    /**
     * Filled by QuestionFragment$$ViewBinder and set back to null on unbind, which is why
     * loadingErrorOrComplete checks it before use.
     */
    SmartRefreshLayout pull;
    /**
     * 到详情页
     */
    public final int TODETAIL = 0x01;
    RecyclerView rv;

    /**
     * One-based page that addData asks for next; the page size is fixed at 10.
     */
    private int pageNo = 1;
    /**
     * Only the value 0 selects the proposed list; addData sends any other value to the replied
     * list.
     */
    private int type = 0;

    /**
     * Leaves type at 0, so a fragment built this way shows the proposed list.
     */
    public QuestionFragment() {

    }

    /**
     * @param type 0 我提出的 1 我回复的
     */
    public QuestionFragment(int type) {
        this.type = type;
    }

    @Override
    public void loadingErrorOrComplete() {
        // The presenter calls this before backPorposed or backReply on success too, so a
        // placeholder set here is replaced when data arrives; closeHeaderOrFooter ends whichever
        // refresh or load-more animation is running.
        if (null != pull) {
            pull.closeHeaderOrFooter();
            // Only when the device has no connection does the list switch to the type-1
            // placeholder, whose retry calls back into again() on this fragment.
            if (!CommonUtil.isNetworkConnected(getActivity())){
                ChooseAdapter chooseAdapter=new ChooseAdapter(getActivity());
                chooseAdapter.setType(1);
                rv.setAdapter(chooseAdapter);
                chooseAdapter.setAgainListener(this);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    public void setLoadingMessage(String msg) {
    }

    @Override
    protected void obtainData() {

    }

    @Override
    protected void initEvent() {
        // Wires the layout manager and both listeners, then loads immediately with pageNo still at
        // its starting value of 1.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        pull.setEnableLoadMore(true);
        pull.setOnLoadMoreListener(this);

        pull.setEnableLoadMore(true);
        pull.setOnRefreshListener(this);

        addData();
    }

    /**
     * Rows currently shown; page 1 replaces it and later pages append to it, and both callbacks
     * share it because type never changes after construction.
     */
    List<Question.ResultBean> list;
    /**
     * Only the adapter matching type is ever built; onLoadMore treats a null one as no question
     * list shown yet.
     */
    MyQuestionAdapter myQuestionAdapter;
    MyQuestion2Adapter myQuestion2Adapter;

    @Override
    public void backPorposed(Question body) {
        if (body!=null){
            List<Question.ResultBean> resultBeanList=body.getResult();
            // Page 1 replaces everything: after a refresh the old adapter is dropped and a fresh
            // one is built from the new rows.
            if (pageNo==1){
                list=resultBeanList;
                if (list==null){
                    list=new ArrayList<>();
                }

                // An empty first page shows the empty-state view and creates no adapter, so
                // onLoadMore asks for page 1 again while myQuestionAdapter is still null.
                if (list.size()==0){
                    ChooseAdapter chooseAdapter=new ChooseAdapter(getActivity());
                    chooseAdapter.setType(7);
                    rv.setAdapter(chooseAdapter);
                    return;
                }

                // Later pages append to this same list object and then notify this adapter.
                myQuestionAdapter=new MyQuestionAdapter(getActivity(),list);
                rv.setAdapter(myQuestionAdapter);

                myQuestionAdapter.setOnItemClickListener(new OnItemClickListener<Question.ResultBean>() {
                    @Override
                    public void onItemClick(Question.ResultBean object, int position) {
                        Intent intent=new Intent(getActivity(),QuestionDetailActivity.class);
                        // The detail screen receives the question id as bizId and the house id as
                        // houseId.
                        intent.putExtra("bizId",object.getAqId());
                        intent.putExtra("houseId",object.getHouseId());
                        // Started for a result so that returning with RESULT_OK reloads the
                        // proposed list from page 1.
                        startActivityForResult(intent,TODETAIL);
                    }


                });
            }else {
                // An empty later page undoes the increment from onLoadMore: if page 3 comes back
                // empty, pageNo returns to 2, and the next load-more asks for page 3 again.
                if (resultBeanList==null||resultBeanList.size()==0){
                    pageNo--;
                    return;
                }
                // Reaching this branch needs pageNo above 1, which onLoadMore only allows once
                // page 1 has built list and the adapter, so neither is null here.
                list.addAll(resultBeanList);
                myQuestionAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is the Activity constant read through the instance; results for other request
        // codes are ignored.
        if (getActivity().RESULT_OK == resultCode) {
            if (TODETAIL == requestCode) {
                onRefresh(pull);
            }
        }
    }

    /**
     * Mirrors backPorposed but uses the type-8 placeholder and MyQuestion2Adapter, and opens
     * details with startActivity, so coming back from a detail does not refresh this list.
     */
    @Override
    public void backReply(Question body) {
        if (body!=null){
            List<Question.ResultBean> resultBeanList=body.getResult();

            if (pageNo==1){
                list=resultBeanList;

                if (list==null){
                    list=new ArrayList<>();
                }

                if (list.size()==0){
                    ChooseAdapter chooseAdapter=new ChooseAdapter(getActivity());
                    chooseAdapter.setType(8);
                    rv.setAdapter(chooseAdapter);
                    return;
                }

                myQuestion2Adapter=new MyQuestion2Adapter(getActivity(),list);
                rv.setAdapter(myQuestion2Adapter);

                myQuestion2Adapter.setOnItemClickListener(new OnItemClickListener<Question.ResultBean>() {
                    @Override
                    public void onItemClick(Question.ResultBean object, int position) {
                        Intent intent=new Intent(getActivity(),QuestionDetailActivity.class);
                        intent.putExtra("bizId",object.getAqId());
                        intent.putExtra("houseId",object.getHouseId());
                        startActivity(intent);
                    }


                });
            }else {
                // Same rollback as the proposed list: an empty later page moves pageNo back by
                // one.
                if (resultBeanList==null||resultBeanList.size()==0){
                    pageNo--;
                    return;
                }
                list.addAll(resultBeanList);
                myQuestion2Adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next callback take its page-1 branch, which replaces the list
        // rather than appending.
        pageNo = 1;
        addData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the request; an empty later page steps it back. With no question list
        // shown yet, page 1 is asked for again.
        if ((type == 0 ? myQuestionAdapter : myQuestion2Adapter) == null) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        addData();
    }


    /**
     * Both branches send the same pageNo and the fixed page size of 10; type only chooses which
     * presenter call receives them.
     */
    private void addData() {
        if (type == 0) {
//                        我提出的
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", "10");
            mPresenter.my_proposed_faq_list(map);
        } else {
//                        我回复的
            Map<String, String> map = new HashMap<>();
            map.put("pageNo", String.valueOf(pageNo));
            map.put("pageSize", "10");
            mPresenter.my_reply_faq_list(map);
        }
    }

    @Override
    public void again() {
        // Called by the offline placeholder's retry and reloads from page 1.
        onRefresh(pull);
    }

}
