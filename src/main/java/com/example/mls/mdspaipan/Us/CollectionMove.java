/*
 * Copies, moves or clears the records of the current local collection, which is named by
 * UserDb.activePath. onRefreshClick fills dbList with every other collection and resets the
 * target. A target is chosen by its position in dbList and stored in targetIndex. confirmMove
 * offers 复制, 移动 and 取消. A move is a copy followed by clearing the current collection's table, and
 * the clear runs only if the copy reported success.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import app.hints.DbFileManager;
import app.hints.StorageFiles;
import app.hints.UserDb;
import app.hints.UserDbTransfer;
import app.ui.handlers.CollectionMoveClickListener;
import app.ui.handlers.CollectionMoveCopyListener;
import app.ui.handlers.CollectionMoveDeleteListener;
import app.ui.handlers.CollectionMoveDialogListener;
import app.ui.handlers.CollectionMoveEditListener;
import app.ui.handlers.CollectionMoveRefreshListener;
import app.ui.handlers.CollectionMoveSortListener;
import app.ui.handlers.CollectionMoveTargetListener;
import app.ui.handlers.TimedLabel;

import com.example.mls.mdspaipan.R;

import java.util.ArrayList;

/**
 * Moves the records of the current local collection into another local collection (the list's
 * 转移). 选择 picks the target (onMoveClick), 转移 asks 复制 (onCopyConfirm: the records are
 * copied) or 移动 (onEditConfirm: copied, then removed from the current one); 清空 (onDeleteClick,
 * confirmed by onSortConfirm) empties the current collection; 刷新 re-reads the collections.
 */
public class CollectionMove extends Activity {
    /**
     * Collections other than the current one, in the order listDatabases returned them. Indexes
     * from the target dialog point into this list.
     */
    public ArrayList<TimedLabel> dbList = new ArrayList<TimedLabel>();
    /**
     * -1 means no target is chosen. Every refresh resets it, because dbList is rebuilt.
     */
    public int targetIndex = -1;
    public TextView sourceText = null;
    public TextView targetText = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_move);
        sourceText = (TextView) findViewById(R.id.collection_move_source_tv);
        targetText = (TextView) findViewById(R.id.collection_move_target_tv);
        targetText.setOnClickListener(new CollectionMoveClickListener(this));
        findViewById(R.id.collection_move_refresh_tv).setOnClickListener(new CollectionMoveRefreshListener(this));
        findViewById(R.id.collection_move_clear_tv).setOnClickListener(new CollectionMoveDeleteListener(this));
        findViewById(R.id.collection_move_go_tv).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                confirmMove();
            }
        });
        findViewById(R.id.collection_move_back_iv).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
            }
        });
        // The list is filled on open, so the target dialog has names right away.
        onRefreshClick(this);
    }

    /** The local collections other than the current one. */
    public static void onRefreshClick(CollectionMove form) {
        form.dbList.clear();
        // A null result from listDatabases leaves dbList empty.
        ArrayList<TimedLabel> all = new DbFileManager().listDatabases();
        if (all != null) {
            for (TimedLabel label : all)
                if (!label.label.equals(UserDb.activePath)) form.dbList.add(label);
        }
        form.targetIndex = -1;
        form.sourceText.setText("当前收藏库：" + DbFileManager.stripExtension(UserDb.activePath));
        form.targetText.setText("选择目标收藏库");
    }

    public static void onMoveClick(CollectionMove form) {
        if (form.dbList.size() < 1) {
            Toast.makeText(form, "没有其他收藏库", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] names = new String[form.dbList.size()];
        for (int i = 0; i < names.length; i++) names[i] = DbFileManager.stripExtension(form.dbList.get(i).label);
        // The item order follows dbList, so the clicked index can be used as a dbList index.
        new AlertDialog.Builder(form).setTitle("目标收藏库").setItems(names, new CollectionMoveTargetListener(form)).show();
    }

    public static void selectTarget(CollectionMove form, int index) {
        form.targetIndex = index;
        form.targetText.setText("目标收藏库：" + DbFileManager.stripExtension(form.dbList.get(index).label));
    }

    public final void confirmMove() {
        // Without a target nothing is copied, and the user is asked to pick one.
        if (targetIndex < 0) {
            Toast.makeText(this, "请选择目标收藏库", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(this).setMessage("转移到：" + DbFileManager.stripExtension(dbList.get(targetIndex).label))
                .setPositiveButton("复制", new CollectionMoveCopyListener(this))
                .setNeutralButton("移动", new CollectionMoveEditListener(this))
                .setNegativeButton("取消", new CollectionMoveDialogListener(this)).show();
    }

    public final boolean copyToTarget() {
        StorageFiles storage = new StorageFiles();
        // Copies from the current collection's file into the target's file. The result is
        // loadUsers' success flag.
        return new UserDbTransfer(storage.getDbFile(UserDb.activePath), storage.getDbFile(dbList.get(targetIndex).label)).loadUsers();
    }

    public final boolean clearCurrent() {
        UserDb db = new UserDb(new StorageFiles().getDbFile(UserDb.activePath));
        // If the database cannot be opened, clearCurrent reports failure and deletes nothing.
        if (!db.isOpen())
            return false;
        // A null where clause deletes every row of the table. The file itself is kept.
        db.database.delete(db.tableName, null, null);
        db.closeDatabase();
        return true;
    }

    public static void onCopyConfirm(CollectionMove form) {
        Toast.makeText(form, form.copyToTarget() ? "复制成功" : "复制失败", Toast.LENGTH_SHORT).show();
    }

    public static void onEditConfirm(CollectionMove form) {
        // Because && short-circuits, the current collection is cleared only after a successful
        // copy. A failed copy leaves both collections as they were.
        Toast.makeText(form, form.copyToTarget() && form.clearCurrent() ? "移动成功" : "移动失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 取消 needs no work beyond the dialog closing.
     */
    public static void onDialogClick(CollectionMove form) {
    }

    public static void onDeleteClick(CollectionMove form) {
        new AlertDialog.Builder(form).setMessage("清空当前收藏库：" + DbFileManager.stripExtension(UserDb.activePath))
                .setPositiveButton("确定", new CollectionMoveSortListener(form)).setNegativeButton("取消", null).show();
    }

    public static void onSortConfirm(CollectionMove form) {
        // Clears without copying anything first, so the records in the current collection are
        // gone.
        Toast.makeText(form, form.clearCurrent() ? "已清空" : "清空失败", Toast.LENGTH_SHORT).show();
    }
}
