// Stand-in for ChatKit's MessageInput (not served): a message box made of an attachments button, a text
// field and a send button; a click on the attachments button goes to the AttachmentsListener. The icons
// are the platform's own.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class MessageInput extends RelativeLayout {
    private EditText messageInput;
    private ImageButton messageSendButton;
    private AttachmentsListener attachmentsListener;

    public MessageInput(Context context) {
        super(context);
        init(context);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes are not read, so ChatKit's XML styling attributes for MessageInput have
        // no effect on this view.
        init(context);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ImageButton attachmentButton = new ImageButton(context);
        attachmentButton.setId(generateViewId());
        attachmentButton.setImageResource(android.R.drawable.ic_input_add);
        attachmentButton.setContentDescription("Add attachment");
        attachmentButton.setOnClickListener(view -> {
            if (attachmentsListener != null) {
                attachmentsListener.onAddAttachments();
            }
        });
        LayoutParams attachmentParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        attachmentParams.addRule(ALIGN_PARENT_START);
        attachmentParams.addRule(CENTER_VERTICAL);
        addView(attachmentButton, attachmentParams);

        // The send button gets no click listener, and there is no input listener to set. In
        // ChatKit, a click hands the text to InputListener.onSubmit, so here the app must attach
        // its own listener through getButton.
        messageSendButton = new ImageButton(context);
        messageSendButton.setId(generateViewId());
        messageSendButton.setImageResource(android.R.drawable.ic_menu_send);
        messageSendButton.setContentDescription("Send");
        LayoutParams sendParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendParams.addRule(ALIGN_PARENT_END);
        sendParams.addRule(CENTER_VERTICAL);
        addView(messageSendButton, sendParams);

        messageInput = new EditText(context);
        messageInput.setId(generateViewId());
        LayoutParams inputParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        inputParams.addRule(END_OF, attachmentButton.getId());
        inputParams.addRule(START_OF, messageSendButton.getId());
        inputParams.addRule(CENTER_VERTICAL);
        addView(messageInput, inputParams);
    }

    public EditText getInputEditText() {
        return messageInput;
    }

    public ImageButton getButton() {
        return messageSendButton;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }
}
