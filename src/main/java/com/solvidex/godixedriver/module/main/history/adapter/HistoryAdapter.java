/*
 * Binds trip history records to rows of a vertical list: onCreateViewHolder inflates the row
 * layout and binds its text views, and onBindViewHolder fills them from the record at that
 * position. The adapter keeps the list it was given rather than a copy, so its owner adds rows to
 * that same list and then notifies the adapter. A click on a row reports its position through the
 * optional callback set with setCallback.
 */
package com.solvidex.godixedriver.module.main.history.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvidex.godixedriver.R;
import com.solvidex.godixedriver.data.models.HistoryModel;
import com.solvidex.godixedriver.utils.component.TimeHelper;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RecyclerViewHolder> {
    private List<HistoryModel> listData ;
    private Activity activity;
    private HistoryModel item;
    private Callback callback;

    public HistoryAdapter(Activity activity, List<HistoryModel> listData) {
        this.activity = activity;
        this.listData = listData;
    }
    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history_list, parent, false);
        return new RecyclerViewHolder(row);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // Holders are marked non-recyclable, so a bound row is not handed back for another
        // position while the click listener below still holds the position captured here.
        holder.setIsRecyclable(false);
        item = listData.get(position);
        holder.tvDestication.setText(item.getDestination());
        // The price shown is fare plus surcharge in German number style, e.g. 12500 becomes
        // "12.500".
        double price = item.getFare() + item.getSurcharge();
        holder.tvPrice.setText(NumberFormat.getNumberInstance(Locale.GERMANY).format(price));
        // Needs the driver, its main car and that car's type all to be present, since the name is
        // read through the whole chain.
        holder.tvTypeCar.setText(item.getDriver().getMainCar().getCarType().getName());

        holder.tvSource.setText(item.getSource());
        holder.tvTypeCash.setText(item.getPaymentMethod().getName());
        holder.tvTime.setText(TimeHelper.getTimeHistory(item.getEndTime()));
        // Negative charges already carry their minus sign and others get a plus, e.g. 5000 shows
        // as "+5.000", 0 as "+0" and -3000 as "-3.000".
        if (item.getDriver_charge() < 0)
            holder.tvPriceCharge.setText(NumberFormat.getNumberInstance(Locale.GERMANY).format(item.getDriver_charge()));
        else holder.tvPriceCharge.setText(String.format("+%s", NumberFormat.getNumberInstance(Locale.GERMANY).format(item.getDriver_charge())));
        // The listener is replaced on each bind and does nothing until a callback has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback!=null){
                    callback.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDestination)
        TextView tvDestication;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTypeCar)
        TextView tvTypeCar;
        @BindView(R.id.tvSource)
        TextView tvSource;
        @BindView(R.id.tvTypeCash)
        TextView tvTypeCash;
        @BindView(R.id.tvPriceCharge)
        TextView tvPriceCharge;
        public RecyclerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface Callback{
        void onItemClick(int position);
    }
}
