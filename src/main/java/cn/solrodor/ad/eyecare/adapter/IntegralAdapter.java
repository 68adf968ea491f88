/*
 * Binds points-log entries into reusable list rows with the view-holder pattern: a row is inflated
 * from the given layout once, its three text views are cached in its tag, and recycled rows reuse
 * them. All three texts are set on every bind, so a recycled row never keeps another entry's
 * values.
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
import cn.solrodor.ad.eyecare.entity.Integral;
import cn.solrodor.ad.eyecare.enums.ScoreTypeEnum;

import java.util.List;

/**
 * Points log rows: what the points were for, when, and how many.
 */
public class IntegralAdapter extends ArrayAdapter<Integral> {

    private final int resource;

    public IntegralAdapter(Context context, int resource, List<Integral> integrals) {
        super(context, resource, integrals);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.typeText = convertView.findViewById(R.id.tv_integral_type);
            holder.timeText = convertView.findViewById(R.id.tv_integral_time);
            holder.scoreText = convertView.findViewById(R.id.tv_integral_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Integral integral = getItem(position);
        // An unknown type code yields null here, and the blank label keeps a recycled row from
        // showing the previous entry's type.
        ScoreTypeEnum type = ScoreTypeEnum.get(integral.getType());
        holder.typeText.setText(type != null ? type.getName() : "");
        holder.timeText.setText(integral.getCreateTime());
        // Only positive scores get a leading plus, because negatives already carry their minus: 5
        // shows "+5", -20 shows "-20", 0 shows "0".
        holder.scoreText.setText((integral.getScore() > 0 ? "+" : "") + integral.getScore());
        return convertView;
    }

    static class ViewHolder {
        TextView typeText, timeText, scoreText;
    }
}
