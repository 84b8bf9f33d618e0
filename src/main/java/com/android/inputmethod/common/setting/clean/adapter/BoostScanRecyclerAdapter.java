/*
 * Lists scanned processes as check-box rows. setProcesses copies the caller's list and redraws
 * every row. removeCheckedProcesses drops checked entries and sends one removal notice per row.
 * Each ProcessViewHolder writes a tap into its AppProcessInfo.checked flag and reports it to the
 * OnProcessCheckedListener. The list is the adapter's own copy, so later changes to the caller's
 * list show only after another setProcesses.
 */
package com.android.inputmethod.common.setting.clean.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import b.keyboard.R;

import com.android.inputmethod.common.setting.clean.bean.AppProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The boost scan's rows: a process name, the memory it holds and a check box that picks it for the
 * boost.
 */
public class BoostScanRecyclerAdapter extends RecyclerView.Adapter<BoostScanRecyclerAdapter.ProcessViewHolder> {

    /**
     * Called only when a tap actually changes a row's state, and only after AppProcessInfo.checked
     * already holds the new value.
     */
    public interface OnProcessCheckedListener {
        void onProcessChecked(AppProcessInfo processInfo, boolean isChecked);
    }

    /**
     * A copy of the list, but the entries are the caller's objects, so checked flags are shared
     * with whoever passed them.
     */
    private final List<AppProcessInfo> processes = new ArrayList<AppProcessInfo>();
    private final OnProcessCheckedListener listener;

    public BoostScanRecyclerAdapter(OnProcessCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row. A null list throws in addAll after the old rows were
     * already cleared.
     */
    public void setProcesses(List<AppProcessInfo> processList) {
        processes.clear();
        processes.addAll(processList);
        notifyDataSetChanged();
    }

    /**
     * Takes the checked rows out of the list, each with its remove animation.
     *
     * @return whether any row was taken out
     */
    public boolean removeCheckedProcesses() {
        boolean removed = false;
        // Walking from the end keeps the indices of rows not yet visited valid. For example, with
        // checked rows at 1 and 3, removing 3 first leaves row 1 at position 1, so each
        // notifyItemRemoved gets the right position.
        for (int i = processes.size() - 1; i >= 0; i--) {
            if (processes.get(i).checked) {
                processes.remove(i);
                notifyItemRemoved(i);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public ProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.boost_process_item, parent, false);
        return new ProcessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProcessViewHolder holder, int position) {
        AppProcessInfo processInfo = processes.get(position);
        // Detaching the row first makes onCheckedChanged ignore the setChecked below, so a
        // recycled holder never writes the old row's state into the new one.
        holder.processInfo = null;
        holder.nameText.setText(processInfo.processName);
        // Integer division floors the figure: 5,000,000 bytes shows as 4 MB, and anything under 1
        // MB shows as 0.
        holder.memoryText.setText(processInfo.memory / 1024L / 1024L + " " + holder.itemView.getContext().getString(R.string.boost_mb));
        holder.checkBox.setChecked(processInfo.checked);
        holder.processInfo = processInfo;
    }

    @Override
    public int getItemCount() {
        return processes.size();
    }

    public class ProcessViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        final TextView nameText;
        final TextView memoryText;
        final CheckBox checkBox;
        /**
         * Null while a row is being bound, then the bound entry.
         */
        AppProcessInfo processInfo;

        ProcessViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.boost_process_name);
            memoryText = (TextView) itemView.findViewById(R.id.boost_process_memory);
            checkBox = (CheckBox) itemView.findViewById(R.id.boost_process_check);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Binding a row sets the box with no process attached, so only a tap reaches here.
            if (processInfo == null || processInfo.checked == isChecked) {
                return;
            }
            processInfo.checked = isChecked;
            listener.onProcessChecked(processInfo, isChecked);
        }
    }
}
