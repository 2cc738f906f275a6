/*
 * Lets the user change a password. Three text fields are checked in turn, and the old password is
 * compared with the one stored via mUtilSharedP. Only then is MineUserInfoTool.changePwd sent with
 * the current uid, while a non-cancelable progress dialog is shown. The tool answers through the
 * ChangePwdCallBack methods registered in onCreate; these close the dialog and toast any error
 * text.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obteren.android.phone.R;
import com.obteren.android.phone.UidManager;
import com.obteren.android.phone.news.mine.tool.MineUserInfoTool;
import com.obteren.android.phone.util.UtilManager;

/**
 * 修改密码
 */
public class NewMyChangePwdFragment extends Fragment implements MineUserInfoTool.ChangePwdCallBack {

    private EditText oldPwdEditText;
    private EditText newPwdEditText;
    private EditText newMorePwdEditText;
    private Button finishBtn;

    private MineUserInfoTool mUserInfoTool;

    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The callback is registered in onCreate, before any view exists, so it is in place before
        // the finish button can start a request.
        mUserInfoTool = new MineUserInfoTool(getActivity());
        mUserInfoTool.setChangePwdCallBack(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater);
    }

    private View initView(LayoutInflater inflater) {
        // The layout is inflated with no parent, so layout params from the container are not
        // applied to the root view.
        View view = inflater.inflate(R.layout.news_change_pwd_fragment, null);
        oldPwdEditText = (EditText) view.findViewById(R.id.changePwdOldPwdEditText);
        newPwdEditText = (EditText) view.findViewById(R.id.changePwdNewPwdEditText);
        newMorePwdEditText = (EditText) view.findViewById(R.id.changePwdMoreNewEditText);
        finishBtn = (Button) view.findViewById(R.id.changePwdFinishBtn);
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwd();
            }
        });
        return view;
    }

    /**
     * Each check returns at the first failure with its own toast, so only one message shows at a
     * time. For example, old "a", new "b" and confirm "c" stop at the mismatch check, and the
     * stored password is never read.
     */
    private void changePwd() {
        String oldPwd = oldPwdEditText.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(getActivity(), "旧密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        String newPwd = newPwdEditText.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(getActivity(), "新密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        String newMorePwd = newMorePwdEditText.getText().toString();
        if (TextUtils.isEmpty(newMorePwd)) {
            Toast.makeText(getActivity(), "确认密码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (!TextUtils.equals(newPwd, newMorePwd)) {
            Toast.makeText(getActivity(), "两次输入密码不相同，请重新输入", Toast.LENGTH_LONG).show();
            return;
        }
        // The old password is checked locally against the saved value before any network call, so
        // a wrong entry never reaches the server.
        String pwd = UtilManager.getInstance().mUtilSharedP.getPwd();
        if (!TextUtils.equals(oldPwd, pwd)) {
            Toast.makeText(getActivity(), "原始密码不正确，请重新输入", Toast.LENGTH_LONG).show();
            return;
        }

        // The request starts before the dialog is shown. showDialog creates the dialog on first
        // use and reuses it afterwards, and both callbacks dismiss it.
        mUserInfoTool.changePwd(UidManager.getInstance().getUid(), oldPwd, newPwd);
        showDialog();
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("修改中，请稍后....");
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    @Override
    public void changePwdDataCallBack(Object obj, boolean success) {
        // On success only a console line is printed and the screen stays open. On failure obj is
        // cast to String, so the tool must pass the message text in obj.
        dialog.dismiss();
        if (success) {
            System.out.println("密码修改成功");
            // 停留
        } else {
            // 提示
            String str = (String) obj;
            // getActivity() returns null once the fragment is detached, so a late reply skips the
            // toast instead of using a missing context.
            if (getActivity() != null)
                Toast.makeText(getActivity(), str, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void changePwdFailedByNet(String strMsg) {
        dialog.dismiss();
        // Same detached-fragment guard as in changePwdDataCallBack.
        if (getActivity() != null)
            Toast.makeText(getActivity(), strMsg, Toast.LENGTH_LONG).show();
    }

}
