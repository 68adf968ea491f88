/*
 * Binds withdrawal-log entries into list rows with the inflate-once, reuse-via-tag holder. The
 * amount is converted from fen to yuan and the status is mapped through WithdrawalStatusEnum. The
 * reason line appears only for rejected entries that carry real text. Every field and the reason's
 * visibility are reset on each bind, because rows are recycled.
 */
package cn.solrodor.ad.eyecare.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.entity.Withdrawal;
import cn.solrodor.ad.eyecare.enums.WithdrawalStatusEnum;

import java.util.List;

/**
 * Withdrawal log rows: amount in yuan, points spent, status (with the reason when rejected) and time.
 */
public class WithdrawalAdapter extends ArrayAdapter<Withdrawal> {

    private final int resource;

    public WithdrawalAdapter(Context context, int resource, List<Withdrawal> withdrawals) {
        super(context, resource, withdrawals);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.amountText = convertView.findViewById(R.id.tv_withdrawal_amount);
            holder.scoreText = convertView.findViewById(R.id.tv_withdrawal_score);
            holder.statusText = convertView.findViewById(R.id.tv_withdrawal_status);
            holder.reasonText = convertView.findViewById(R.id.tv_withdrawal_reason);
            holder.timeText = convertView.findViewById(R.id.tv_withdrawal_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Withdrawal withdrawal = getItem(position);
        // The amount is divided by 100 as a float and formatted to two decimals with the default
        // locale: 1234 gives "提现12.34元" and 50 gives "提现0.50元".
        holder.amountText.setText("提现" + String.format("%.2f", withdrawal.getAmount() / 100.0F) + "元");
        holder.scoreText.setText("消耗" + withdrawal.getScore() + "积分");
        WithdrawalStatusEnum status = WithdrawalStatusEnum.get(withdrawal.getStatus());
        // An unknown status code maps to null and shows an empty label.
        holder.statusText.setText(status != null ? status.getName() : "");
        String reason = withdrawal.getRejectReason();
        // Null, empty and the literal text "null" all count as no reason. A rejected row with a
        // real reason shows it, and every other status hides the line.
        boolean showReason = status == WithdrawalStatusEnum.REJECT && !TextUtils.isEmpty(reason) && !"null".equals(reason);
        holder.reasonText.setText(showReason ? reason : "");
        // Visibility is set both ways on each bind, because the row may be recycled from one that
        // showed a reason.
        holder.reasonText.setVisibility(showReason ? View.VISIBLE : View.GONE);
        holder.timeText.setText(withdrawal.getCreateTime());
        return convertView;
    }

    static class ViewHolder {
        TextView amountText, scoreText, statusText, reasonText, timeText;
    }
}
