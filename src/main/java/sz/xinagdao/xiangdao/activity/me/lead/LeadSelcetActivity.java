/*
 * Lists five numbered guide topics and opens LeadActivity for the one tapped. The click handler
 * passes the row position plus one as "pos". The order of the entries here must therefore match
 * the pos values 1 to 5 that LeadActivity maps to titles and images.
 */
package sz.xinagdao.xiangdao.activity.me.lead;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sz.xinagdao.xiangdao.R;
import sz.xinagdao.xiangdao.mvp.MVPBaseActivity;
import sz.xinagdao.xiangdao.view.recyclerView.CommonAdapter;
import sz.xinagdao.xiangdao.view.recyclerView.OnItemClickListener;
import sz.xinagdao.xiangdao.view.recyclerView.ViewHolder;

public class LeadSelcetActivity extends MVPBaseActivity<LeadContract.View, LeadPresenter> implements LeadContract.View{
    RecyclerView rv;

    @Override
    public void initView() {
        initActionBar("新手指导", "", null);

        rv.setLayoutManager(new LinearLayoutManager(this));

        List<Lead> list = new ArrayList<>();
        // The first argument is the number shown beside the topic; the second is its text.
        list.add(new Lead("01", "目的地房源“目的地”如何添加/替换"));
        list.add(new Lead("02", "如何查看房源是否有连租优惠"));
        list.add(new Lead("03", "居住时段是什么意思"));
        list.add(new Lead("04", "怎么预订房间?"));
        list.add(new Lead("05", "什么时候用好友支付"));

        LeadAdapter adapter = new LeadAdapter(this, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object data, int position) {
                Intent intent = new Intent(LeadSelcetActivity.this, LeadActivity.class);
                // Position 0 becomes pos 1, matching the first topic. A topic added here also
                // needs a matching pos branch in LeadActivity, or it opens with no title or image.
                intent.putExtra("pos", position+1);
                startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lead_select;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Fills each row's number and text views from a Lead.
     */
    class LeadAdapter extends CommonAdapter<Lead> {
        public LeadAdapter(Context context, List<Lead> list) {
            super(context, list, R.layout.item_lead);
        }

        @Override
        public void convert(ViewHolder holder, Lead lead, int position) {
            holder.setText(R.id.tv_num, lead.getNum()).
                    setText(R.id.tv_txt, lead.getTxt());
        }
    }

    /**
     * Holds a topic's display number and its text, both set only in the constructor.
     */
    class Lead {
        private String num;
        private String txt;

        public Lead(String num, String txt) {
            this.num = num;
            this.txt = txt;
        }

        public String getNum() {
            return num;
        }

        public String getTxt() {
            return txt;
        }
    }

}
