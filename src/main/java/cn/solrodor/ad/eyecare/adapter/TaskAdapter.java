/*
 * RecyclerView adapter over a task list that the caller owns. It keeps the list by reference and
 * reads it on each bind, so the caller must call the notify methods after changing it. The click
 * handler is wired once per holder when the holder is created. The position is looked up at click
 * time, not captured at bind time, so it stays correct after items move.
 */
package cn.solrodor.ad.eyecare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solrodor.ad.eyecare.R;
import cn.solrodor.ad.eyecare.c.TickListener;
import cn.solrodor.ad.eyecare.entity.Task;

import java.util.List;

/**
 * Task list of the task tab: name, description and reward of each task. A tap on an item hands its
 * position to the listener.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    private final Context context;
    private final List<Task> taskList;
    private final TickListener listener;

    public TaskAdapter(Context context, List<Task> taskList, TickListener listener) {
        this.context = context;
        this.taskList = taskList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBindingAdapterPosition returns the holder's current position. NO_POSITION,
                // which appears during a removal or a pending layout, is skipped so the listener
                // never receives -1.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onTick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Task task = taskList.get(position);
        holder.nameText.setText(task.getName());
        holder.descriptionText.setText(task.getDescription());
        // A null score shows an empty reward. Otherwise a score of 10 reads "+10积分".
        holder.scoreText.setText(task.getScore() != null ? "+" + task.getScore() + "积分" : "");
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binds avoid repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, descriptionText, scoreText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_task_name);
            descriptionText = itemView.findViewById(R.id.tv_task_description);
            scoreText = itemView.findViewById(R.id.tv_task_score);
        }
    }
}
