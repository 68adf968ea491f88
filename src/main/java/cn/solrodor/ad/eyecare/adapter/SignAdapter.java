/*
 * Fills sign-in grid cells with the same inflate-once, reuse-via-tag pattern. Label, reward text
 * and background are all set on every bind, so a recycled cell never keeps another day's state.
 */
package cn.solrodor.ad.eyecare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.entity.Sign;

import java.util.List;

/**
 * Sign-in grid: one cell a day with its day number and points; signed days are shown marked.
 */
public class SignAdapter extends ArrayAdapter<Sign> {

    /**
     * Opaque ARGB backgrounds passed straight to setBackgroundColor, one for signed cells and one
     * for unsigned ones.
     */
    private static final int COLOR_SIGNED = 0xFFFFB74D;
    private static final int COLOR_UNSIGNED = 0xFFEEEEEE;

    private final int resource;

    public SignAdapter(Context context, int resource, List<Sign> signList) {
        super(context, resource, signList);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.dayText = convertView.findViewById(R.id.tv_sign_day);
            holder.scoreText = convertView.findViewById(R.id.tv_sign_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Sign sign = getItem(position);
        // The day number comes from the position, not from the Sign, so the list must be in day
        // order: position 0 reads 第1天 and position 6 reads 第7天. A signed day shows 已签到 instead.
        holder.dayText.setText(sign.isSign() ? "已签到" : "第" + (position + 1) + "天");
        // The reward always gets a plus, whatever the score's sign.
        holder.scoreText.setText("+" + sign.getScore());
        convertView.setBackgroundColor(sign.isSign() ? COLOR_SIGNED : COLOR_UNSIGNED);
        return convertView;
    }

    static class ViewHolder {
        TextView dayText, scoreText;
    }
}
