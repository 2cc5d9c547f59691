package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.hints.StorageFiles;

import com.example.mls.mdspaipan.R;

/**
 * The note on exporting collections (the list's 导出说明 and the export dialog's 查看说明): where
 * the SQLite and text exports are written.
 */
public class CollectionOutput extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_output);
        StorageFiles storage = new StorageFiles();
        // The directory is resolved when the screen opens, so the note shows the real path.
        String dir = storage.resolvePath(storage.bzDir);
        ((TextView) findViewById(R.id.collection_output_note_tv)).setText(
                "导出的收藏案例保存在目录：" + dir + "\n\nsqlite数据库：当前收藏库的副本，文件名为导出时间，可复制到其他手机的收藏库目录使用。"
                        + "\n\ntxt文本：每个案例的姓名、性别、出生时间及各项备注，可用文本编辑器查看。");
        findViewById(R.id.collection_output_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
