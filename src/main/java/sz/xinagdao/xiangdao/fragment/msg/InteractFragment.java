package sz.xinagdao.xiangdao.fragment.msg;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.activity.detail.housing.DetailActivity;
import sz.xinagdao.xiangdao.activity.detail.page.PageActivity;
import sz.xinagdao.xiangdao.activity.detail.story.StoryActivity;
import sz.xinagdao.xiangdao.activity.me.follow.FollowFansActivity;
import sz.xinagdao.xiangdao.activity.me.manager.ManagerActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.InteractAdapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderMsg;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.MsgDialog;
import sz.xinagdao.xiangdao.view.douyin.DouActivity;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.OnLongClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

/**
 *  互动
 */
public class InteractFragment extends MVPBaseFragment<MsgContrat.View, MsgPresenter> implements MsgContrat.View,
        ChooseAdapter.AgainListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Rebuilt on every load; null until setData finds at least one type-2 message for the
     * logged-in user.
     */
    InteractAdapter adapter;
    /**
     * Count of unread entries across all message types in listAll, not just the ones shown here;
     * decremented locally when an item is opened.
     */
    int num = 0;
    Disposable initRxBus, initRxBus2;
    RecyclerView rv;
    private MsgDialog msgDialog;
    private DataBase db;
    /**
     * Adapter position of the item last long-pressed; -1 until a long press happens.
     */
    private int pos = -1;

    @Override
    protected void obtainData() {

    }

    /**
     * Two bus subscriptions: new interaction messages pushed in, and login/logout changes. Both
     * are disposed in onDestroy.
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(sz.xinagdao.xiangdao.model.Message.class)
                .subscribe(new Consumer<sz.xinagdao.xiangdao.model.Message>() {
            @Override
            public void accept(final sz.xinagdao.xiangdao.model.Message message) throws Exception {
                if (message == null) return;
                // Only "xiaoxi" messages of type 2 belong to this list; other types are ignored
                // here even though listAll holds them.
                if (message.getMsg().equals("xiaoxi") && message.getType() == 2) {
                    // With no list yet there is no adapter to notify, so the whole list is
                    // reloaded from the database instead.
                    if (list == null || list.size() == 0) {//没数据的时候，重新请求数据
                        Message message1 = new Message();
                        message1.what = 1;
                        // The reload or redraw runs after 500 ms on the main-thread handler rather
                        // than inline in the bus callback.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendMessage(message1);
                            }
                        }, 500);
                    } else {
                        // Newest first, matching the descending order of the database query, so
                        // the message goes to index 0 of both lists.
                        list.add(0, message);
                        listAll.add(0,message);
                        Message message1 = new Message();
                        message1.what = 2;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handler.sendMessage(message1);
                            }
                        }, 500);
                    }
                }
            }
        });

        // On logout the list is swapped for the login prompt; on login it is reloaded from the
        // database.
        initRxBus2 = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg == null) return;
                if (msg.getMsg().equals("logout")) {//退出登录
                    ChooseAdapter chooseAdapter = new ChooseAdapter(getActivity());
                    chooseAdapter.setType(19);
                    chooseAdapter.setAgainListener(InteractFragment.this);
                    rv.setAdapter(chooseAdapter);

                } else if (msg.getMsg().equals("login")) {//登录
                    setData();
                }
            }
        });
    }

    /**
     * Runs on the main thread: what 1 reloads from the database, what 2 redraws the current
     * adapter and recounts unread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//没数据的时候，重新请求数据
                setData();
            } else if (msg.what == 2) {//有数据的时候刷新数据
                adapter.notifyDataSetChanged();
                setNum();
            }
        }
    };

    @Override
    protected void initEvent() {
        // Subscriptions come first so messages posted during the first load are not missed.
        initRxBus();
        db = App.dbInstance(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        setData();
    }

    List<sz.xinagdao.xiangdao.model.Message> list, listAll;

    /**
     * Counts entries with isCheck 0 in listAll. A count of 0 is never posted, so a badge set
     * earlier keeps its old value.
     */
    private void setNum() {
        if (listAll != null) {
            num = 0;
            for (sz.xinagdao.xiangdao.model.Message i : listAll) {
                if (i.getIsCheck() == 0) num++;
            }
            if (num > 0) {
                RxBus.get().post(new Msg("num", num));
            }
        }
    }

    /**
     * userId 0 means nobody is logged in, so the login prompt (type 19) is shown. Otherwise
     * listAll holds every message for the user and list holds only type 2, both newest first by
     * "i".
     */
    private void setData() {
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);
        if (userId != 0) {
            QueryBuilder queryBuilder2 = new QueryBuilder(sz.xinagdao.xiangdao.model.Message.class)
                    .whereEquals("userId", userId)
                    .appendOrderDescBy("i");
            listAll = db.query(queryBuilder2);
            QueryBuilder queryBuilder = new QueryBuilder(sz.xinagdao.xiangdao.model.Message.class)
                    .where("type =? AND userId =?", new Integer[]{2,userId})
                    .appendOrderDescBy("i");
            list = db.query(queryBuilder);
            LogUtil.d("", "list "+ list.size());
            setNum();
            if (list != null && list.size() != 0) {
                adapter = new InteractAdapter(getActivity(), list);
                rv.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<sz.xinagdao.xiangdao.model.Message>() {
                    @Override
                    public void onItemClick(sz.xinagdao.xiangdao.model.Message message, int position) {
                        // Opening an unread item marks it read, persists that and lowers the
                        // posted count by one before navigating.
                        if (message.getIsCheck() == 0) {
                            message.setIsCheck(1);
                            num--;
                            RxBus.get().post(new Msg("num", num));
                            db.update(message);
                            adapter.notifyDataSetChanged();
                        }
                        final int bizType = message.getBizType();
                        final int bizId = message.getBizId();
                        LogUtil.d("", "bizId = " + bizId);
                        // bizType decides the target screen; type 3 and unknown types open
                        // nothing.
                        if (bizType == 2) {//跳转到文章
                            Intent intent = new Intent(getActivity(), PageActivity.class);
                            intent.putExtra("id", bizId);
                            startActivity(intent);
                        } else if (bizType == 3) {
                            // 不跳转
                        } else if (bizType == 4) {// 房源
                            if (message.getDetailType() == 7) {
                                Intent intent = new Intent(getActivity(), ManagerActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), DetailActivity.class);
                                intent.putExtra("id", bizId);
                                startActivity(intent);
                            }
                        } else if (bizType == 5) {//故事评论
                            Intent intent = new Intent(getActivity(), StoryActivity.class);
                            intent.putExtra("id", message.getBizId());
                            if (!TextUtils.isEmpty(message.getDetailId())){
                                // detailId must parse as an int whenever it is non-empty, or
                                // parseInt throws here.
                                intent.putExtra("commentId", Integer.parseInt(message.getDetailId()));
                                intent.putExtra("comment", true);
                            }
                            intent.putExtra("isplay", false);
                            startActivity(intent);
                        }else if (bizType == 6) {//视频评论
                            Intent intent = new Intent(getActivity(), DouActivity.class);
                            intent.putExtra("visitId", message.getBizId());
                            intent.putExtra("is_msg", true);
                            if (!TextUtils.isEmpty(message.getDetailId())){
                                intent.putExtra("commentId", Integer.parseInt(message.getDetailId()));
                                intent.putExtra("comment", true);
                            }
                            startActivity(intent);
                        }else if (bizType == 44) {//问答评论
                            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                            intent.putExtra("bizId", bizId);
                            startActivity(intent);
                        }else if (bizType == 201) {//关注/粉丝
                            Intent intent = new Intent(getActivity(), FollowFansActivity.class);
                            intent.putExtra("userId", SharedPreferencesUtil.getSpUtil().getInt("userId", 0));
                            startActivity(intent);
                        }
                    }
                });
                adapter.setOnLongClickListener(new OnLongClickListener<sz.xinagdao.xiangdao.model.Message>() {
                    @Override
                    public boolean onLongClick(sz.xinagdao.xiangdao.model.Message item, int pos) {
                        // Remembered so the delete confirmed later can animate just this row.
                        InteractFragment.this.pos = pos;
                        showDel(item);
                        return false;
                    }
                });
            } else {
                // Logged in but with no interaction messages: shows the empty view (type 2) with
                // no retry listener.
                ChooseAdapter chooseAdapter = new ChooseAdapter(getActivity());
                chooseAdapter.setType(2);
                rv.setAdapter(chooseAdapter);
            }
        } else {
            ChooseAdapter chooseAdapter = new ChooseAdapter(getActivity());
            chooseAdapter.setType(19);
            chooseAdapter.setAgainListener(this);
            rv.setAdapter(chooseAdapter);

        }
    }

    /**
     * The dialog result type is not checked; any callback removes the item from the list, the
     * adapter and the database. num is posted unchanged, so deleting an unread item does not lower
     * the count.
     */
    private void showDel(final sz.xinagdao.xiangdao.model.Message item) {
        msgDialog = new MsgDialog(getActivity()) {
            @Override
            public void backType(int type) {
                list.remove(item);
                if (pos<0){
                    adapter.notifyDataSetChanged();
                }else{
                    adapter.notifyItemRemoved(pos);
                    adapter.notifyItemChanged(pos,list.size());
                }
                db.delete(item);
                RxBus.get().post(new Msg("num", num));
            }
        };
        msgDialog.show();
    }

    @Override
    public void setLoadingMessage(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_msg;
    }

    @Override
    public void loadingErrorOrComplete() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (initRxBus != null) initRxBus.dispose();
        if (msgDialog != null) msgDialog.dismiss();
        if (initRxBus2 != null) initRxBus2.dispose();
    }

    @Override
    public void backOrderMsg(List<OrderMsg> list) {

    }

    /**
     * Retry from the login prompt.
     */
    @Override
    public void again() {
        login();
    }
}
