/* Stand-in replacement of ChatKit (com.stfalcon.chatkit) for this project: the library is not served here; only the members the app calls. */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.util.Date;

/** The holder classes and layouts used for each kind of row, and the view holders they are built from. */
public class MessageHolders {
    static final int VIEW_TYPE_DATE_HEADER = 130;
    static final int VIEW_TYPE_TEXT_MESSAGE = 131;
    static final int VIEW_TYPE_IMAGE_MESSAGE = 132;
    static final int VIEW_TYPE_TYPING = 133;

    private Class<? extends ViewHolder<Date>> dateHeaderHolder = DefaultDateHeaderViewHolder.class;
    /**
     * The default layouts are a platform list row rather than ChatKit's own bubble layouts, so
     * unconfigured rows show only plain text.
     */
    private int dateHeaderLayout = android.R.layout.simple_list_item_1;
    private HolderConfig incomingText = new HolderConfig(IncomingTextMessageViewHolder.class, android.R.layout.simple_list_item_1);
    private HolderConfig outcomingText = new HolderConfig(OutcomingTextMessageViewHolder.class, android.R.layout.simple_list_item_1);
    /**
     * Image rows default to the text holders here, whereas the library's defaults are image
     * holders that load the picture through the ImageLoader.
     */
    private HolderConfig incomingImage = new HolderConfig(IncomingTextMessageViewHolder.class, android.R.layout.simple_list_item_1);
    private HolderConfig outcomingImage = new HolderConfig(OutcomingTextMessageViewHolder.class, android.R.layout.simple_list_item_1);
    private HolderConfig typing = new HolderConfig(TypingViewHolder.class, android.R.layout.simple_list_item_1);

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
        incomingText = new HolderConfig(holder, layout);
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
        outcomingText = new HolderConfig(holder, layout);
        return this;
    }

    public MessageHolders setIncomingImageConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
        incomingImage = new HolderConfig(holder, layout);
        return this;
    }

    public MessageHolders setIncomingImageLayout(int layout) {
        incomingImage = new HolderConfig(incomingImage.holder, layout);
        return this;
    }

    public MessageHolders setOutcomingImageConfig(Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, int layout) {
        outcomingImage = new HolderConfig(holder, layout);
        return this;
    }

    public MessageHolders setTypingConfig(Class<? extends TypingViewHolder<?>> holder, int layout) {
        typing = new HolderConfig(holder, layout);
        return this;
    }

    public MessageHolders setDateHeaderHolder(Class<? extends ViewHolder<Date>> holder) {
        dateHeaderHolder = holder;
        return this;
    }

    public MessageHolders setDateHeaderLayout(int layout) {
        dateHeaderLayout = layout;
        return this;
    }

    /** A positive view type for incoming rows, a negative one for outgoing rows. */
    int getViewType(Object item, String senderId) {
        if (item instanceof Date) return VIEW_TYPE_DATE_HEADER;
        if (item instanceof IUser) return VIEW_TYPE_TYPING;
        IMessage message = (IMessage) item;
        boolean outgoing = message.getUser() != null && message.getUser().getUserId() != null
                && message.getUser().getUserId().equals(senderId);
        int type = message instanceof MessageContentType.Image && ((MessageContentType.Image) message).getImageUrl() != null
                ? VIEW_TYPE_IMAGE_MESSAGE : VIEW_TYPE_TEXT_MESSAGE;
        return outgoing ? -type : type;
    }

    ViewHolder<?> getHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_DATE_HEADER: return create(parent, dateHeaderLayout, dateHeaderHolder);
            case VIEW_TYPE_TYPING: return create(parent, typing.layout, typing.holder);
            case VIEW_TYPE_TEXT_MESSAGE: return create(parent, incomingText.layout, incomingText.holder);
            case -VIEW_TYPE_TEXT_MESSAGE: return create(parent, outcomingText.layout, outcomingText.holder);
            case VIEW_TYPE_IMAGE_MESSAGE: return create(parent, incomingImage.layout, incomingImage.holder);
            case -VIEW_TYPE_IMAGE_MESSAGE: return create(parent, outcomingImage.layout, outcomingImage.holder);
            default: throw new IllegalArgumentException("Unknown view type " + viewType);
        }
    }

    @SuppressWarnings("unchecked")
    void bind(ViewHolder<?> holder, Object item, boolean isSelected, ImageLoader imageLoader) {
        if (holder instanceof BaseMessageViewHolder) {
            BaseMessageViewHolder<?> messageHolder = (BaseMessageViewHolder<?>) holder;
            messageHolder.isSelected = isSelected;
            messageHolder.imageLoader = imageLoader;
        }
        ((ViewHolder<Object>) holder).onBind(item);
    }

    private static ViewHolder<?> create(ViewGroup parent, int layout, Class<? extends ViewHolder<?>> holderClass) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        try {
            Constructor<? extends ViewHolder<?>> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return constructor.newInstance(view);
        } catch (Exception e) {
            throw new UnsupportedOperationException("Could not create " + holderClass.getName() + " with a View constructor", e);
        }
    }

    private static final class HolderConfig {
        final Class<? extends ViewHolder<?>> holder;
        final int layout;

        @SuppressWarnings("unchecked")
        HolderConfig(Class<?> holder, int layout) {
            this.holder = (Class<? extends ViewHolder<?>>) holder;
            this.layout = layout;
        }
    }

    /** The first TextView of a row: the one with the id name, else the view itself or its first TextView child. */
    static TextView findText(View itemView, String idName) {
        Context context = itemView.getContext();
        // The id is looked up by name in the app's package, and if it is missing the first
        // TextView of the row is used, whereas the library looks up its own ids only.
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View found = id != 0 ? itemView.findViewById(id) : null;
        if (found instanceof TextView) return (TextView) found;
        return firstTextView(itemView);
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView child = firstTextView(group.getChildAt(i));
                if (child != null) return child;
            }
        }
        return null;
    }

    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {
        boolean isSelected;
        ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public boolean isSelected() { return isSelected; }

        protected ImageLoader getImageLoader() { return imageLoader; }
    }

    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;

        public BaseIncomingMessageViewHolder(View itemView) {
            super(itemView);
            time = findText(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            // Only the time is bound here, and the library's holders also load the sender's avatar
            // through the ImageLoader.
            if (time != null && message.getCreatedAt() != null) {
                // The locale's short time format is used, whereas the library formats with a fixed
                // hour:minute template.
                time.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(message.getCreatedAt()));
            }
        }
    }

    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView) {
            super(itemView);
            time = findText(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null && message.getCreatedAt() != null) {
                time.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(message.getCreatedAt()));
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseIncomingMessageViewHolder<MESSAGE> {
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
            text = findText(itemView, "messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            // The bubble is not marked as selected from isSelected, as the library's holder does
            // before it sets the text.
            if (text != null && text != time) text.setText(message.getText());
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends BaseOutcomingMessageViewHolder<MESSAGE> {
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
            text = findText(itemView, "messageText");
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (text != null && text != time) text.setText(message.getText());
        }
    }

    /** The row shown while the other user types. */
    public static class TypingViewHolder<USER> extends ViewHolder<USER> {
        public TypingViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(USER user) {
        }
    }

    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> {
        protected TextView text;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = findText(itemView, "messageText");
        }

        @Override
        public void onBind(Date date) {
            // The locale's long date format is used, whereas the library formats with a fixed day,
            // month-name and year template.
            if (text != null) text.setText(date == null ? null : DateFormat.getDateInstance(DateFormat.LONG).format(date));
        }
    }
}
