/*
 * Shows the logged-in user's type-1 messages read from a local com.litesuits.orm database, and
 * keeps an unread count that it broadcasts on RxBus. setData runs from initEvent and on a "login"
 * bus event: it queries two lists from the database, builds the adapter and wires the click and
 * long-click handlers, or shows a login prompt adapter when no user id is stored. Incoming Message
 * events either trigger a reload or are prepended, and handler applies the screen update 500 ms
 * later. Tapping a row marks it read, saves it and opens a screen chosen by its biz type, while
 * long-pressing offers deletion through MsgDialog.
 */
package sz.xinagdao.xiangdao.fragment.msg;

import android.content.Intent;
import android.os.Handler;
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
import sz.xinagdao.xiangdao.activity.login.LoginFastActivity;
import sz.xinagdao.xiangdao.activity.me.manager.ManagerActivity;
import sz.xinagdao.xiangdao.activity.me.question.questiondetail.QuestionDetailActivity;
import sz.xinagdao.xiangdao.adapter.ChooseAdapter;
import sz.xinagdao.xiangdao.adapter.NoticeAdapter;
import sz.xinagdao.xiangdao.app.App;
import sz.xinagdao.xiangdao.model.Message;
import sz.xinagdao.xiangdao.model.Msg;
import sz.xinagdao.xiangdao.model.OrderMsg;
import sz.xinagdao.xiangdao.mvp.MVPBaseFragment;
import sz.xinagdao.xiangdao.utils.LogUtil;
import sz.xinagdao.xiangdao.utils.RxBus;
import sz.xinagdao.xiangdao.utils.SharedPreferencesUtil;
import sz.xinagdao.xiangdao.view.dialog.MsgDialog;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.OnLongClickListener;
import sz.xinagdao.xiangdao.view.refres_layout.api.RefreshLayout;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnLoadMoreListener;
import sz.xinagdao.xiangdao.view.refres_layout.listener.OnRefreshListener;

/**
 * Implements MsgContrat.View and the refresh listeners, but only the again() callback and the bus
 * events drive behaviour here; the view and refresh callbacks are empty.
 */
public class NoticeFragment extends MVPBaseFragment<MsgContrat.View, MsgPresenter>
        implements MsgContrat.View, ChooseAdapter.AgainListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Assigned by NoticeFragment$$ViewBinder and null after its unbind.
     */
    RecyclerView rv;

    NoticeAdapter adapter;

    /**
     * list holds only type-1 rows and backs the NoticeAdapter; listAll holds every row of the user
     * and is used only for the unread count. Both come in descending order of column i, and new
     * bus messages are inserted at index 0 of both.
     */
    List<Message> list, listAll;

    /**
     * Number of listAll rows whose isCheck is 0; setNum recomputes it, and a tap on an unread row
     * decrements it.
     */
    int num = 0;

    /**
     * Adapter position of the last long-pressed row; it is -1 until the first long-press.
     */
    private int pos = -1;

    /**
     * Subscriptions made in initRxBus, disposed in onDestroy so that bus events stop reaching this
     * fragment.
     */
    Disposable initRxBus;
    Disposable initRxBus2;

    /**
     * Set in initEvent before setData runs, because setData, taps and deletions all use it.
     */
    private DataBase db;
    private MsgDialog msgDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_system_msg;
    }


    @Override
    public void loadingErrorOrComplete() {

    }

    @Override
    protected void obtainData() {

    }

    /**
     * Subscribes to two bus streams: Message events feed new messages into the list, and Msg
     * events switch between the login prompt and the loaded list on "logout" and "login".
     */
    private void initRxBus() {
        initRxBus = RxBus.get().toObservable(Message.class).subscribe(new Consumer<Message>() {
            @Override
            public void accept(Message msg) throws Exception {
                if (msg != null) {

                    // Only a type-1 Message whose msg text is "xiaoxi" is handled; any other
                    // Message is ignored.
                    if (msg.getType() == 1 && msg.getMsg().equals("xiaoxi")) {
                        // When nothing is shown yet, msg itself is not inserted: after 500 ms
                        // handler case 1 runs setData, so the list is rebuilt from stored rows.
                        if (list == null || list.size() == 0) {
                            //第一次
                            final android.os.Message msg1 = new android.os.Message();
                            msg1.what = 1;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendMessage(msg1);
                                }
                            }, 500);
                        } else {
                            // Otherwise the message goes to the top of both lists together so list
                            // and listAll stay in step; the adapter refresh and the recount follow
                            // 500 ms later through handler case 2.
                            list.add(0, msg);
                            listAll.add(0, msg);
                            final android.os.Message msg1 = new android.os.Message();
                            msg1.what = 2;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendMessage(msg1);
                                }
                            }, 500);
                        }
                    }
                }
            }
        });

        initRxBus2 = RxBus.get().toObservable(Msg.class).subscribe(new Consumer<Msg>() {
            @Override
            public void accept(Msg msg) throws Exception {
                if (msg != null) {

                    if (msg.getMsg().equals("logout")) {
                        // With type 19 and this fragment as AgainListener, the prompt's again
                        // callback opens LoginFastActivity; this local adapter leaves the adapter
                        // field unchanged.
                        ChooseAdapter adapter = new ChooseAdapter(getActivity());
                        adapter.setType(19);
                        adapter.setAgainListener(NoticeFragment.this);
                        rv.setAdapter(adapter);
                    } else if (msg.getMsg().equals("login")) {
                        setData();
                    }
                }
            }
        });

    }

    /**
     * Counts unread rows across listAll, not just the shown type-1 list, and posts Msg("num", num)
     * only when the count is above zero: three rows with isCheck 0 post 3, while zero posts
     * nothing. A null listAll skips the recount and leaves num unchanged.
     */
    private void setNum() {
        if (listAll != null) {
            num = 0;
            for (Message msg : listAll) {
                if (msg.getIsCheck() == 0) {
                    num++;
                }
            }
            if (num > 0) {
                RxBus.get().post(new Msg("num", num));
            }
        }
    }

    @Override
    protected void initEvent() {
        // The bus subscription is made first, then db is set, which setData needs; the layout
        // manager is in place before any adapter is attached.
        initRxBus();
        db = App.dbInstance(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        setData();


    }

    private void setData() {

        // A userId of 0, the default when none is stored, means no logged-in user and leads to the
        // login prompt below.
        int userId = SharedPreferencesUtil.getSpUtil().getInt("userId", 0);

        if (userId != 0) {
            // listAll covers every message of this user, and qb2 narrows it to type 1 for display;
            // both sort by column i descending.
            QueryBuilder qb = new QueryBuilder(Message.class)
                    .whereEquals("userId", userId)
                    .appendOrderDescBy("i");
            listAll = db.query(qb);
            QueryBuilder qb2 = new QueryBuilder(Message.class)
                    .where("type =? AND userId =?", new Integer[]{1, userId})
                    .appendOrderDescBy("i");
            list = db.query(qb2);

            // num is counted before the adapter is chosen, so unread rows of other types are still
            // posted even when the type-1 list is empty.
            setNum();

            // A null or empty type-1 list shows a ChooseAdapter of type 2 in place of the
            // NoticeAdapter.
            if (list == null || list.size() == 0) {
                ChooseAdapter adapter = new ChooseAdapter(getActivity());
                adapter.setType(2);
                rv.setAdapter(adapter);
            } else {
                // Each setData call creates a fresh NoticeAdapter over list and attaches new
                // handlers to it.
                adapter = new NoticeAdapter(getActivity(), list);
                rv.setAdapter(adapter);

                adapter.setOnItemClickListener(new OnItemClickListener<Message>() {
                    @Override
                    public void onItemClick(Message data, int position) {

                        // For an unread row this marks it read, decrements num, posts the new
                        // count even when it reaches 0 (setNum would not), saves the change and
                        // redraws. An already-read row skips this block, so one row never lowers
                        // num twice.
                        if (data.getIsCheck() == 0) {
                            data.setIsCheck(1);
                            num--;
                            RxBus.get().post(new Msg("num", num));
                            db.update(data);
                            adapter.notifyDataSetChanged();
                        }

                        int bizid = data.getBizId();

                        int biz_type = data.getBizType();
                        int detail_type = data.getDetailType();
                        //1系统消息(文字和图片形式)、
                        // 2系统公告(富文本和图片形式)、
                        // 3评论消息(房客点评、故事评论、游玩评论「推荐线路」&周末结束)、
                        // 4订单消息(预定到店、入住、离店、取消、反馈、已支付诚意金)
                        // 5故事回复 bustype = 5
                        // 44问答回复

                        if (biz_type == 2) {
                            Intent intent1 = new Intent(getActivity(), PageActivity.class);
                            intent1.putExtra("id", bizid);
                            startActivity(intent1);
                        } else if (biz_type == 3) {
                            // Biz type 3 opens nothing, so the tap only marks the row read; biz
                            // types not listed here, such as 1, end the same way.
                            return;
                        } else if (biz_type == 4) {
                            //房东的订单提醒




                            if (detail_type == 7) {
                                // Detail type 7 opens ManagerActivity without passing the biz id;
                                // any other detail type under biz type 4 opens DetailActivity with
                                // id set to bizId.
                                Intent intent = new Intent(getActivity(), ManagerActivity.class);
                                startActivity(intent);
                                return;
                            }




                            Intent intent = new Intent(getActivity(), DetailActivity.class);
                            intent.putExtra("id", bizid);
                            startActivity(intent);
                        } else if (biz_type == 5) {
                            //跳转到故事详情

                            Intent intent = new Intent(getActivity(), StoryActivity.class);
                            intent.putExtra("id", data.getBizId());
                            // The comment extras are added only when detailId is non-empty, with
                            // detailId parsed to an int for commentId; isplay is false in every
                            // case.
                            if (!TextUtils.isEmpty(data.getDetailId())) {
                                intent.putExtra("commentId", Integer.parseInt(data.getDetailId()));
                                intent.putExtra("comment", true);
                            }
                            intent.putExtra("isplay", false);
                            startActivity(intent);
                            return;
                        } else if (biz_type == 44) {
                            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
                            // Here the id goes under the key "bizId", while PageActivity,
                            // DetailActivity and StoryActivity receive it under "id".
                            intent.putExtra("bizId", bizid);
                            startActivity(intent);
                            return;
                        }

                    }
                });

                adapter.setOnLongClickListener(new OnLongClickListener<Message>() {
                    @Override
                    public boolean onLongClick(Message data, int position) {
                        // Stores the position for the dialog callback in showDel, which uses it to
                        // animate the removal; the listener then returns false.
                        pos = position;
                        LogUtil.d("", "posintio  " + position);
                        showDel(data);
                        return false;
                    }
                });
            }
        } else {
            ChooseAdapter adapter = new ChooseAdapter(getActivity());
            adapter.setType(19);
            adapter.setAgainListener(this);
            rv.setAdapter(adapter);
        }


    }

    /**
     * Builds a new MsgDialog on each call and keeps it in msgDialog so onDestroy can dismiss it.
     * Its backType callback deletes the row whatever type it reports: the row leaves list, the
     * adapter is notified, and then the row is deleted from the database.
     */
    private void showDel(final Message item) {
        msgDialog = new MsgDialog(getActivity()) {
            @Override
            public void backType(int type) {
                list.remove(item);
                // While pos is still -1 the whole list is redrawn; otherwise the removal is
                // animated at pos, and the rows from pos on are rebound so their positions stay
                // correct.
                if (pos < 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRemoved(pos);
                    adapter.notifyItemRangeChanged(pos, list.size());
                }
                db.delete(item);
            }
        };

        msgDialog.show();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (initRxBus != null) {
            initRxBus.dispose();
        }
        if (msgDialog != null) {
            msgDialog.dismiss();
        }
        if (initRxBus2 != null) {
            initRxBus2.dispose();
        }
    }

    @Override
    public void backOrderMsg(List<OrderMsg> list) {

    }

    @Override
    public void setLoadingMessage(String message) {

    }

    @Override
    public void again() {
        startActivity(new Intent(getActivity(), LoginFastActivity.class));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Case 1 reloads everything
     * through setData, while case 2 only redraws the current adapter and recounts num.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                setData();
            } else if (msg.what == 2) {
                adapter.notifyDataSetChanged();
                setNum();
            }
        }
    };
}
