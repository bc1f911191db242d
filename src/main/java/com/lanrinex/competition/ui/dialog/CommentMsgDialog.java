/*
 * Wraps a full-screen Dialog holding a comment input and a send button, built and bound in the
 * constructor. show focuses the input and toggles the soft keyboard; dismiss hides the keyboard
 * before closing. Text changes and submits call the ClickWindow callback without a null check, so
 * setClickWindow must be called before the user types or submits. Submitting trims the text,
 * checks its length, passes it to submitBtn and clears the field.
 */
package com.lanrinex.competition.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.toast.ToastUtil;

public class CommentMsgDialog {
	private Context context;
	public Dialog dlg;
	private View view;
	EditText edittext;//输入框
	Button bt_commit;//提交
	ClickWindow clickWindow;
	/**
	 * 点击事件接口
	 */
	public interface ClickWindow{
		public void noContentListener();//输入内容为空时
		public void submitBtn(String value);//提交button被点击的时候
	}

	public CommentMsgDialog(Context context) {
		super();
		this.context = context;
		create();
	}

	@SuppressWarnings("deprecation")
	private void create() {

		dlg =  new Dialog(context, R.style.dialog_shadow_style);

		dlg.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		// Asks for the soft keyboard to be visible when the dialog window gains focus.
		dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dlg.getWindow();

		window.setGravity(Gravity.CENTER);
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		
		windowManager.getDefaultDisplay();
		
		WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
		// Full width and height, so the layout's own views decide where the input sits.
		params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);

		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(true);

		view = LayoutInflater.from(context).inflate(R.layout.pop_commentmsg, null);
		
		dlg.setContentView(view);
		findView();
	}
	
	public void show(){
		edittext.setFocusable(true);
		edittext.setFocusableInTouchMode(true);
		edittext.requestFocus();
		showKeyBoard();
		dlg.show();
		
	}
	
	private void showKeyBoard() {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so if the keyboard is already up this call
		// hides it.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public void dismiss(){
		// Uses the content view's window token, which exists only while the dialog is attached.
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null){
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		dlg.dismiss();
	}
	private void findView(){
		// Tapping view_transition closes the dialog through dismiss(), which also hides the
		// keyboard.
		view.findViewById(R.id.view_transition).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		bt_commit = view.findViewById(R.id.btnSendComment);
		edittext = view.findViewById(R.id.etInputContent);
		edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text only notifies the listener and leaves the button state to it.
				// Non-empty text always re-enables the button.
				if (TextUtils.isEmpty(s)) {
					clickWindow.noContentListener();
				} else {
					setBtEnable(true);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		bt_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = edittext.getText().toString().trim();
				// The limit applies to the trimmed text. 500 characters pass; 501 shows the toast
				// and keeps the text.
				if(content.length() > 500){
					ToastUtil.toast( "评论字数最多500字");
					return;
				}
				clickWindow.submitBtn(content);
				// Clearing empties the field, which fires onTextChanged and so calls
				// noContentListener right after submitBtn.
				clearEditText();
			}
		});
	}
	public void clearEditText(){
		edittext.getText().clear();
	}

	/**
	 * The enabled button is drawn bold and the disabled one normal, so its weight always matches
	 * whether it can be pressed.
	 */
	public void setBtEnable(boolean isEnable) {
		if (isEnable) {
			bt_commit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			bt_commit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
		bt_commit.setEnabled(isEnable);
	}
	public void setClickWindow(ClickWindow clickWindow) {
		this.clickWindow = clickWindow;
	}

	/**
	 * Like clearEditText, setting empty text fires onTextChanged and calls noContentListener.
	 */
	public void setDefault(){
		edittext.setText("");
	}

}
