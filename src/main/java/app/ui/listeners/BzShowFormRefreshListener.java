/*
 * Click listener that calls BzShowForm.refresh with the kept form and that form's own baziText,
 * read at click time, so the text current at that moment is used.
 */
package app.ui.listeners;

import android.view.View;

import com.example.mls.mdspaipan.pp.BzShowForm;

public class BzShowFormRefreshListener implements View.OnClickListener {// 实现OnClickListener接口
    public final BzShowForm form;

    public BzShowFormRefreshListener(BzShowForm Form) {// 构造函数接收外部类实例
        this.form = Form;
    }

    @Override
    public void onClick(View v) {// 实现 onClick 方法
        BzShowForm.refresh(form, form.baziText);
    }
}
