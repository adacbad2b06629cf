/*
 * Backs a RecyclerView with a list of strings, one row per item. getItemCount reports the list's
 * size, onCreateViewHolder inflates an item_message row, and onBindViewHolder copies the string at
 * the row's position into that row's messageText view. The list is held as given, not copied.
 */
package weldador.haris.theusm.luvo;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the messages sent in MessageActivity, one row each in list order.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.ViewHolder> {

    /**
     * The caller keeps this same list. Anything added to it appears only after the adapter is
     * notified, since nothing here watches the list.
     */
    private final List<String> messagesList;

    public MessagesAdapter(List<String> messagesList) {
        this.messagesList = messagesList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the layout's own params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.messageText.setText(messagesList.get(position));
    }

    @Override
    public int getItemCount() {
        return messagesList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView messageText;

        ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so binding a recycled row does not search the
            // view tree again.
            messageText = itemView.findViewById(R.id.messageText);
        }
    }
}
