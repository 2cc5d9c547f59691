/*
 * Lets the user edit the notes attached to a birth chart and save them to a local SQLite
 * collection, a network collection, or both. onCreate fills the form from a saved record or from
 * the shared AdConfig state, then checks storage permissions; localMode becomes true only once
 * they are granted. The save button opens a dialog chosen by AppConfig.noteEditMode: modes 1 and 2
 * lead through applyCollectChoice and collect to buildUserItem and a save, while mode 4 leads
 * through saveModification to validateInput and an update. Network calls go through postRequest,
 * and their replies come back in onNetCollectResult or onNetCollectFailed, which read netRequest
 * to tell a modification from a new collection.
 */
package com.example.mls.mdspaipan.Us;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mls.mdspaipan.R;

import app.ui.handlers.AdConfig;
import app.ui.handlers.EditableUserNoteDbItemClick;
import app.ui.handlers.EditableUserNotePermissionCancel;
import app.ui.handlers.EditableUserNotePermissionRequest;
import app.ui.handlers.EditableUserNoteSettingsCancel;
import app.ui.handlers.EditableUserNoteOpenSettings;
import app.ui.handlers.EditableUserNoteClickF;
import app.ui.handlers.EditableUserNoteClickE;
import app.ui.handlers.EditableUserNoteDetailClick;
import app.ui.handlers.EditableUserNoteDbSetClick;
import app.ui.handlers.EditableUserNoteNoopNa;
import app.ui.handlers.EditableUserNoteDialogG;
import app.ui.handlers.EditableUserNoteNoopJa;
import app.ui.handlers.EditableUserNoteDialogHI;
import app.ui.handlers.EditableUserNoteNoopLa;
import app.ui.handlers.TimedLabel;
import app.ui.handlers.FortuneProfile;
import app.ui.handlers.JieQiEntry;
import app.ui.handlers.EditableUserNoteCollectChoice;
import app.ui.handlers.EditableUserNoteDialogHI;
import app.ui.handlers.EditableUserNoteDbConfirm;
import app.hints.ChartInfo;
import app.hints.BaseNetActivity;
import app.hints.StorageFiles;
import app.hints.MembershipManager;
import app.hints.PlaceholderUtil;
import app.hints.DbFileManager;
import app.hints.LoginStore;
import app.hints.UserDb;
import app.hints.TimedName;
import app.hints.AppConfig;
import app.util.TextHelper;
import app.widget.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class EditableUserNote extends BaseNetActivity {

	public ImageView backIv;

	/**
	 * The ten note inputs; validateInput and buildUserItem read them back into the matching *Value
	 * fields and then into userItem.
	 */
	public EditText nameEdit;
	public EditText familyEdit;
	public EditText educationEdit;
	public EditText professionEdit;
	public EditText marriageEdit;
	public EditText richEdit;
	public EditText luckEdit;
	public EditText liuyearEdit;
	public EditText otherEdit;
	public EditText analysisEdit;

	/**
	 * The record being edited: loaded in onCreate for a saved record, replaced by a fresh object
	 * in buildUserItem, and written back by saveModification and updateListItem.
	 */
	public FortuneProfile userItem = null;
	public boolean detailExpanded = false;
	public TextView showDetailText;
	public LinearLayout detailLayout;
	/**
	 * Creation-time cutoff in epoch milliseconds, parsed in onCreate; the database list shows
	 * older file times as "past" instead of a date.
	 */
	public long startTime = 0;
	public TextView dbNameText = null;
	/**
	 * Page kind from the "pp_type" extra: 1 prefixes the other-notes field with a [qm…] tag and 2
	 * with [zw] in buildUserItem.
	 */
	public int pageType = 0;
	public int qmNum = -1;
	public int qmYy = 0;
	/**
	 * True only after useLocalStorage runs with storage granted; it decides whether local saving,
	 * local edits and the local/network choice are offered.
	 */
	public boolean localMode = false;
	/**
	 * Set true by submitNetModify and false by the local edit path, so the network callbacks can
	 * report "modify" rather than "collect".
	 */
	public boolean netRequest = false;
	/**
	 * Tag cut from the front of the other-notes field by getOtherDisplay, such as "[zw]" or
	 * "[qm3]"; validateInput puts it back in front before saving.
	 */
	public String tagPrefix = "";
	public String nameValue = "";
	public String familyValue = "";
	public String educationValue = "";
	public String professionValue = "";
	public String marriageValue = "";
	public String richValue = "";
	public String luckValue = "";
	public String liuyearValue = "";
	public String otherValue = "";
	public String analysisValue = "";

	public ImageView collectIv;

	public long savedId = 0;

	/**
	 * Choices for the local/network dialog, by index: 0 is local collection and 1 is network
	 * collection, both checked at first.
	 */
	public boolean[] checkedItems = new boolean[]{true, true};
	public String[] itemNames = new String[]{"本地收藏", "网络收藏"};
	public boolean localSaveEnabled = false;
	public boolean netSaveEnabled = false;

	public Dialog dialog = null;
	/**
	 * Databases offered by chooseDatabase; selectDatabase reads the entry at selectedIndex, so the
	 * list and index must come from the same dialog.
	 */
	public ArrayList<TimedLabel> dbList = new ArrayList<TimedLabel>();
	public int selectedIndex = -1;
	public String currentDbName = "";

	/**
	 * Checked in this order by hasDeniedPermissions, which takes the label at the same index from
	 * permissionLabels.
	 */
	public String[] permissions = new String[]{
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE
	};
	public String deniedPermissionMessage = "";
	public List<String> deniedPermissions = new ArrayList<>();
	public List<String> permissionLabels = new ArrayList<>();

	public static void closePage(EditableUserNote note) {
		note.finish();
	}

	public static void onCancelClick(EditableUserNote note) {
		closePage(note);
	}

	public static void onSaveClick(EditableUserNote note) {
		onCollectClick(note);
	}

	public static void confirmSave(EditableUserNote note) {
		saveModification(note);
	}

	public static void discardEdits(EditableUserNote note) {
		applyCollectChoice(note);
	}

	public static void closeEditor(EditableUserNote note) {
		collect(note);
	}

	public static void onCollectClick(EditableUserNote note) {
		note.showCollectDialog();
	}

	/**
	 * Requests only the permissions found missing by the last hasDeniedPermissions call; code 321
	 * is what onRequestPermissionsResult waits for.
	 */
	public static void requestStoragePermissions(EditableUserNote note) {
		List<String> list = note.deniedPermissions;
		ActivityCompat.requestPermissions(note, list.toArray(new String[list.size()]), 321);
	}

	public static void onOpenSettingsClick(EditableUserNote note) {
		note.openAppSettings();
	}

	/**
	 * Flips the details section between shown and hidden and sets the link text to match.
	 */
	public static void toggleDetail(EditableUserNote note) {
		if (note.detailExpanded) {
			note.showDetailText.setText("展开详情>>");
			note.detailExpanded = false;
			note.detailLayout.setVisibility(View.GONE);
		} else {
			note.showDetailText.setText("收起详情>>");
			note.detailExpanded = true;
			note.detailLayout.setVisibility(View.VISIBLE);
		}
	}

	public static void onDbSetClick(EditableUserNote note) {
		note.chooseDatabase();
	}

	/**
	 * Three cases: not local and not shared returns at once; local and not shared updates the
	 * SQLite row; any shared record goes through submitNetModify. Shared records are therefore
	 * only ever modified over the network.
	 */
	public static void saveModification(EditableUserNote note) {
		if (!note.localMode) {
			if (!AdConfig.isSharedRecord)
				return;
		} else if (!AdConfig.isSharedRecord) {
			// 修改本地收藏
			if (!note.validateInput())
				return;
			note.netRequest = false;
			// The row is matched by the record's id; the database is closed after the update, and
			// a failed open counts as a failed save.
			UserDb udb = new UserDb(note);
			FortuneProfile item = note.userItem;
			int id = item.id;
			boolean updated;
			if (udb.isOpen()) {
				ContentValues values = new ContentValues();
				values.put("user_name", item.name);
				values.put("user_family", item.family);
				values.put("user_educational", item.education);
				values.put("user_profession", item.profession);
				values.put("user_marriage", item.marriage);
				values.put("user_rich", item.rich);
				values.put("user_luck", item.luck);
				values.put("user_liuyear", item.liuYear);
				values.put("user_other", item.other);
				values.put("user_analysis", item.analysis);
				String where = "id=" + id;
				long count = udb.database.update(udb.tableName, values, where, null);
				udb.database.close();
				// update returns the number of rows changed, so a result of zero still passes this
				// check and is shown as success.
				updated = count >= 0L;
			} else {
				updated = false;
			}
			if (!updated) {
				Toast.makeText(note, "修改失败", Toast.LENGTH_SHORT).show();
				return;
			}
			// modifyResult 1 and the new name are left in AdConfig for the screen opened after
			// this one finishes, and the cached list entry is patched first.
			AdConfig.modifyResult = 1;
			AdConfig.name = note.userItem.name;
			note.updateListItem();
			Toast.makeText(note, "修改成功", Toast.LENGTH_SHORT).show();
			note.finish();
			return;
		}
		note.submitNetModify();
	}

	/**
	 * Without local storage only network saving can be chosen; otherwise the two checkbox states
	 * become the save flags read by collect.
	 */
	public static void applyCollectChoice(EditableUserNote note) {
		if (!note.localMode) {
			note.localSaveEnabled = false;
			note.netSaveEnabled = true;
		} else {
			boolean[] checked = note.checkedItems;
			note.localSaveEnabled = checked[0];
			note.netSaveEnabled = checked[1];
		}
	}

	/**
	 * Both flags are acted on in one pass: with local storage the record is saved locally first
	 * and then, if network is chosen and the user is a member, sent as well. Non-members get a
	 * toast and no upload, but a local save already made stays.
	 */
	public static void collect(EditableUserNote note) {
		if (!note.localMode) {
			if (!note.netSaveEnabled)
				return;
			if (!note.isMember()) {
				ToastUtil.showToast(note, "升级会员可使用网络收藏功能");
				return;
			}
			note.buildUserItem();
		} else if (note.localSaveEnabled) {
			note.buildUserItem();
			// saveUser returns the new row id; a negative id is reported as a failed local save.
			note.savedId = new UserDb(note, note.currentDbName).saveUser(note.userItem);
			Toast.makeText(note, note.savedId < 0 ? "本地收藏失败" : "本地收藏成功", Toast.LENGTH_SHORT).show();
			if (AppConfig.shouldSync()) {
				PlaceholderUtil.init();
			}
			if (!note.netSaveEnabled)
				return;
			if (!note.isMember()) {
				ToastUtil.showToast(note, "升级会员可使用网络收藏功能");
				return;
			}
		} else {
			if (!note.netSaveEnabled)
				return;
			if (!note.isMember()) {
				ToastUtil.showToast(note, "升级会员可使用网络收藏功能");
				return;
			}
			note.buildUserItem();
		}
		note.submitNetCollect();
	}

	public static void refreshDbName(EditableUserNote note) {
		note.dbNameText.setText(DbFileManager.stripExtension(note.currentDbName));
	}

	/**
	 * selectedIndex is checked against dbList because it is set outside this method; an index out
	 * of range only shows a data error.
	 */
	public static void selectDatabase(EditableUserNote note) {
		int index = note.selectedIndex;
		if (index >= 0 && index < note.dbList.size()) {
			final EditableUserNote target = note;
			final String previousDbName = note.currentDbName;
			note.currentDbName = note.dbList.get(note.selectedIndex).label;
			Dialog dialog = note.dialog;
			if (dialog != null) {
				dialog.dismiss();
			}
			// The chosen name is stored before the user confirms, and cancelling the dialog
			// restores the previous one.
			new AlertDialog.Builder(note)
					.setMessage("本次使用收藏库:\n" + note.currentDbName)
					.setPositiveButton("确定", new EditableUserNoteDbConfirm(note))
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int which) {
							target.currentDbName = previousDbName;
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface d) {
							target.currentDbName = previousDbName;
						}
					}).show();
		} else {
			ToastUtil.showToast(note, "数据错误");
		}
	}

	public static void disableLocalCollect(EditableUserNote note) {
		note.localMode = false;
		ToastUtil.showToast(note, "没有开启存储权限，本地收藏不可用");
	}

	/**
	 * Code 123 comes from openAppSettings; permissions are checked again because the user may have
	 * changed them in system settings.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 123) {
			// 从系统设置页返回，再次检测权限
			if (hasDeniedPermissions()) {
				// 没有开启存储权限，禁用本地收藏
				localMode = false;
				ToastUtil.showToast(this, "没有开启存储权限，本地收藏不可用");
			} else {
				if (permissionDialog != null && permissionDialog.isShowing())
					permissionDialog.dismiss();
				useLocalStorage();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_user_note_ly);
		// Cleared on each open so a stale result from an earlier edit is not read as a new one.
		AdConfig.modifyResult = 0;
		pageType = 0;
		qmNum = -1;
		// A shared record is rebuilt from its JSON text; a local record is the same object held in
		// the collection list, so changes to userItem also change that list entry.
		if (AdConfig.isSavedRecord) {
			if (AdConfig.isSharedRecord) {
				userItem = new FortuneProfile();
				userItem.fromJson(((JieQiEntry) ChartInfo.records.get(AdConfig.recordIndex)).content);
			} else
				userItem = UserCollectionListForm.collections.get(AdConfig.recordIndex);
		}
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras give pageType 0, qmNum -1 and qmYy -1; with qmYy -1 and no number,
			// buildUserItem picks the plain "[qm]" tag.
			pageType = intent.getIntExtra("pp_type", 0);
			qmNum = intent.getIntExtra("qm_num", -1);
			qmYy = intent.getIntExtra("qm_yy", -1);
		}
		backIv = (ImageView) findViewById(R.id.note_view_title_back_iv);
		collectIv = (ImageView) findViewById(R.id.note_view_title_collection_tv);
		TextView bothtime_tv = (TextView) findViewById(R.id.edit_collection_u_bothtime_tv);
		TextView sex_tv = (TextView) findViewById(R.id.edit_collection_u_sex_tv);
		dbNameText = (TextView) findViewById(R.id.edit_collection_current_dbname_tv);
		TextView set_db_name_text = (TextView) findViewById(R.id.edit_collection_current_db_set_tv);
		showDetailText = (TextView) findViewById(R.id.edit_collection_show_add_note_tv);
		detailLayout = (LinearLayout) findViewById(R.id.edit_collection_detail_input_ll);
		detailLayout.setVisibility(View.GONE);
		showDetailText.setText("展开详情>>");

		nameEdit = (EditText) findViewById(R.id.edit_collection_u_name_et);
		familyEdit = (EditText) findViewById(R.id.edit_collection_u_familly_et);
		educationEdit = (EditText) findViewById(R.id.edit_collection_u_education_et);
		professionEdit = (EditText) findViewById(R.id.edit_collection_u_profession_et);
		marriageEdit = (EditText) findViewById(R.id.edit_collection_u_marrage_et);
		richEdit = (EditText) findViewById(R.id.edit_collection_u_rich_et);
		luckEdit = (EditText) findViewById(R.id.edit_collection_u_luck_et);
		liuyearEdit = (EditText) findViewById(R.id.edit_collection_u_liuyear_et);
		otherEdit = (EditText) findViewById(R.id.edit_collection_u_other_et);
		analysisEdit = (EditText) findViewById(R.id.edit_collection_u_analysize_et);
		// The name from AdConfig is the default and is replaced below only when the record has a
		// non-empty name.
		nameEdit.setText(AdConfig.name);
		if (userItem == null)
			Log.v("test", "userItem==null");
		else {
			// Counts the seven detail fields that are filled, from family to other; name and
			// analysis are outside the folded section and are not counted. For example, a record
			// with only marriage filled gives 1, and the section opens expanded.
			int detailCount = 0;
			if (userItem.name.length() > 0)
				nameEdit.setText(userItem.name);
			if (userItem.family.length() > 0) {
				familyEdit.setText(userItem.family);
				detailCount++;
			}
			if (userItem.education.length() > 0) {
				educationEdit.setText(userItem.education);
				detailCount++;
			}
			if (userItem.profession.length() > 0) {
				professionEdit.setText(userItem.profession);
				detailCount++;
			}
			if (userItem.marriage.length() > 0) {
				marriageEdit.setText(userItem.marriage);
				detailCount++;
			}
			if (userItem.rich.length() > 0) {
				richEdit.setText(userItem.rich);
				detailCount++;
			}
			if (userItem.luck.length() > 0) {
				luckEdit.setText(userItem.luck);
				detailCount++;
			}
			if (userItem.liuYear.length() > 0) {
				liuyearEdit.setText(userItem.liuYear);
				detailCount++;
			}
			if (userItem.other.length() > 0) {
				// The tag prefix is cut off for display and kept in tagPrefix so saving can put it
				// back.
				otherEdit.setText(getOtherDisplay(userItem.other));
				detailCount++;
			}
			if (userItem.analysis.length() > 0)
				analysisEdit.setText(userItem.analysis);
			if (detailCount > 0) {
				showDetailText.setText("收起详情>>");
				detailLayout.setVisibility(View.VISIBLE);
				detailExpanded = true;
			}
		}
		backIv.setOnClickListener(new EditableUserNoteClickF(this));
		collectIv.setOnClickListener(new EditableUserNoteClickE(this));
		// Gives text such as "男，<place>", with the place part left out when no place name is set.
		String second = "";
		if (AdConfig.placeName != null && AdConfig.placeName.length() > 0) {
			second = "，" + AdConfig.placeName;
		}
		TextHelper.appendTwoToView(new StringBuilder(), AdConfig.sex == 1 ? "男" : "女", second,
				sex_tv);

		StringBuilder both_sb;
		int day;
		// The date line follows the calendar used for input, for example "阳历1990年5月12日"; an
		// unknown hour ends it with "时辰不详" instead of hour and minute.
		if (AdConfig.solarInput) {
			both_sb = TextHelper.newBuilderFrom("阳历");
			both_sb.append(AdConfig.birthYear);
			both_sb.append("年");
			both_sb.append(AdConfig.birthMonth);
			both_sb.append("月");
			day = AdConfig.birthDay;
		} else {
			both_sb = TextHelper.newBuilderFrom("农历");
			both_sb.append(AdConfig.lunarYear);
			both_sb.append("年");
			both_sb.append(AdConfig.lunarMonth);
			both_sb.append("月");
			day = AdConfig.lunarDay;
		}
		String dateText = TextHelper.appendIntString(both_sb, day, "日");
		StringBuilder time_sb = TextHelper.newBuilderFrom(dateText);
		String tail;
		if (AdConfig.hourUnknown) {
			tail = "，时辰不详";
		} else {
			time_sb.append(AdConfig.birthHour);
			time_sb.append("时");
			time_sb.append(AdConfig.birthMinute);
			tail = "分";
		}
		TextHelper.appendToView(time_sb, tail, bothtime_tv);

		showDetailText.setOnClickListener(new EditableUserNoteDetailClick(this));
		set_db_name_text.setOnClickListener(new EditableUserNoteDbSetClick(this));

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		// If parsing fails, startTime stays 0, and every file time above zero is then shown as a
		// real date.
		long sdate = 0;
		try {
			date = formatter.parse("2016-07-31 00:00:00");
			sdate = date.getTime();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		startTime = sdate;

		// Local storage is off until permissions are confirmed; the labels must be in place before
		// hasDeniedPermissions reads them by index.
		localMode = false;
		permissionLabels.clear();
		permissionLabels.add("访问外部存储");
		permissionLabels.add("读外部权限");
		if (hasDeniedPermissions()) {
			// 存在未开启的权限
			TextHelper.newTitleDialog(this, "请开启权限：")
					.setMessage(deniedPermissionMessage + "\n\n以存储本地收藏案例，否则，您将可能无法使用本地收藏")
					.setPositiveButton("立即开启", new EditableUserNotePermissionRequest(this))
					.setNegativeButton("取消", new EditableUserNotePermissionCancel(this)).show();
		} else {
			// 已开启权限
			useLocalStorage();
		}
	}

	/**
	 * Turns on local mode and shows which database is in use, taking the active path from UserDb
	 * and using an empty name when none can be found.
	 */
	public final void useLocalStorage() {
		localMode = true;
		StorageFiles pf = new StorageFiles();
		pf.ensureDirs();
		prepareStorage();

		String path = UserDb.activePath;
		if (path == null || path.length() <= 0) {
			// 创建数据库对象时会设置当前库路径
			new UserDb(this);
			path = UserDb.activePath;
			if (path == null || path.length() < 1)
				path = "";
		}
		currentDbName = path;
		dbNameText.setText(DbFileManager.stripExtension(currentDbName));
	}

	/**
	 * The "permission unavailable" dialog, kept so that onActivityResult can dismiss it once
	 * permissions are granted from settings.
	 */
	public AlertDialog permissionDialog;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Code 321 matches requestStoragePermissions; any permission still denied leads to the
		// dialog that sends the user to app settings.
		if (requestCode == 321) {
			// 从权限请求返回
			if (hasDeniedPermissions()) {
				// 仍存在未开启的权限
				permissionDialog = TextHelper.newTitleDialog(this, "权限不可用")
						.setMessage(TextHelper.newBuilderFrom("请在-应用设置-权限-中，设置:\n")
								.append(deniedPermissionMessage).toString())
						.setPositiveButton("立即开启", new EditableUserNoteOpenSettings(this))
						.setNegativeButton("取消", new EditableUserNoteSettingsCancel(this)).show();
			} else {
				// 已开启权限
				useLocalStorage();
			}
		}
	}

	/**
	 * Rebuilds both the denied list and its message on every call, so the result reflects only the
	 * current permission state.
	 */
	public final boolean hasDeniedPermissions() {
		// 检测所有权限，将未开启的权限提醒加入提醒
		deniedPermissionMessage = "";
		deniedPermissions.clear();
		int i = 0;
		for (String p : permissions) {
			if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
				deniedPermissions.add(p);
				deniedPermissionMessage = TextHelper.appendTwoStrings(
						new StringBuilder().append(deniedPermissionMessage), permissionLabels.get(i), "\n"
				);
			}
			i++;
		}
		return deniedPermissions.size() > 0;
	}

	/**
	 * Mode 1 or 2 offers collecting, either network only or a local/network choice depending on
	 * localMode; mode 4 offers saving an edit. Any other mode shows no dialog.
	 */
	public final void showCollectDialog() {
		if (AppConfig.noteEditMode == 2 ||
				AppConfig.noteEditMode == 1) {
			if (!localMode) {
				// 网络收藏
				TextHelper.newMessageDialog(this, "网络收藏本案例")
						.setPositiveButton("确定", new EditableUserNoteDialogHI(this))
						.setNegativeButton("取消", new EditableUserNoteNoopJa(this)).show();
			} else {
				// 选择本地或网络收藏
				AlertDialog.Builder alertBuilder = TextHelper.newTitleDialog(this, "案例收藏")
						.setMultiChoiceItems(itemNames, checkedItems, new EditableUserNoteCollectChoice(this))
						.setPositiveButton("确定", new EditableUserNoteDialogHI(this))
						.setNegativeButton("取消", new EditableUserNoteNoopLa(this));
				alertBuilder.show();
			}
		}

		if (AppConfig.noteEditMode == 4) {
			TextHelper.newMessageDialog(this, "保存修改")
					.setPositiveButton("确定", new EditableUserNoteDialogG(this))
					.setNegativeButton("取消", new EditableUserNoteNoopNa(this)).show();
		}

	}

	/**
	 * Trims every field, then runs ten checks in order, name and analysis first; the first check
	 * returning true stops here with false and leaves userItem untouched.
	 */
	public final boolean validateInput() {
		nameValue = TextHelper.getTrimmedText(nameEdit);
		familyValue = TextHelper.getTrimmedText(familyEdit);
		educationValue = TextHelper.getTrimmedText(educationEdit);
		professionValue = TextHelper.getTrimmedText(professionEdit);
		marriageValue = TextHelper.getTrimmedText(marriageEdit);
		richValue = TextHelper.getTrimmedText(richEdit);
		luckValue = TextHelper.getTrimmedText(luckEdit);
		liuyearValue = TextHelper.getTrimmedText(liuyearEdit);
		otherValue = TextHelper.getTrimmedText(otherEdit);
		analysisValue = TextHelper.getTrimmedText(analysisEdit);
		if (ToastUtil.checkNotEmpty(this, "姓名信息", nameValue))
			return false;
		if (ToastUtil.checkNotEmpty(this, "分析论断信息", analysisValue))
			return false;
		if (ToastUtil.checkNotEmpty(this, "六亲信息", familyValue))
			return false;
		if (ToastUtil.checkNotEmpty(this, "学历信息", educationValue))
			return false;
		if (ToastUtil.checkNotEmpty(this, "职业信息", professionValue))
			return false;
		if (ToastUtil.checkNotEmpty(this, "婚姻信息", marriageValue))
			return false;
		if (ToastUtil.checkNotEmpty(this, "富贵信息", richValue))
			return false;
		if (ToastUtil.checkNotEmpty(this, "大运信息", luckValue))
			return false;
		if (ToastUtil.checkNotEmpty(this, "流年信息", liuyearValue))
			return false;
		if (ToastUtil.checkNotEmpty(this, "其他信息", otherValue))
			return false;
		userItem.name = nameValue;
		userItem.family = familyValue;
		userItem.education = educationValue;
		userItem.profession = professionValue;
		userItem.marriage = marriageValue;
		userItem.rich = richValue;
		userItem.luck = luckValue;
		userItem.liuYear = liuyearValue;
		// Puts back the tag that getOtherDisplay removed, so a record that opened with "[zw]" is
		// saved with "[zw]" in front again.
		if (tagPrefix.length() > 0)
			otherValue = tagPrefix + otherValue;
		TextHelper.logAppend(TextHelper.newBuilderFrom("other_str "), otherValue, "test");
		userItem.other = otherValue;
		userItem.analysis = analysisValue;
		return true;
	}

	/**
	 * Sends the edited record to the upload URL, with the user id, the stored login code, the
	 * collection id and the URL-encoded name and JSON content in the query string.
	 */
	public final void submitNetModify() {
		if (!validateInput()) {
			// 当前数据错误，该信息已经提示，停止执行
			return;
		}
		netRequest = true;
		if (!LoginStore.requireLogin(this))
			ToastUtil.showToast(this, "修改网络收藏需要先登录");
		else {
			if (!new MembershipManager().checkAuth(EditableUserNote.this))
				return;
			String formContent = userItem.toJson();
			String url = apiConfig.getUploadUrl();
			long cid = AdConfig.collectionId;
			String cname = userItem.name;
			TimedName code = LoginStore.restoreLoginInfo(apiConfig.context);
			String query;
			// Without stored login info no query is built, and a data error is shown instead of a
			// request.
			if (code == null)
				query = null;
			else {
				query = "u_id=" + LoginStore.memberId + "&u_dc_l=";
				query += code.timestamp + "&u_dc_s=" + code.label;
				query += "&app_flag=bz" + "&c_id=" + cid;
				query += "&c_name=" + Uri.encode(cname);
				query += "&c_content=" + Uri.encode(formContent);
			}
			String post = apiConfig.buildSignedForm(userItem.name, formContent);
			if (query == null)
				Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			else {
				postRequest(url, query, post, "正在提交...");
			}
		}

	}

	/**
	 * Builds a fresh record from the untrimmed field text and the birth data in AdConfig; unlike
	 * validateInput it runs no checks.
	 */
	public final void buildUserItem() {
		userItem = new FortuneProfile();
		nameValue = nameEdit.getEditableText().toString();
		familyValue = familyEdit.getEditableText().toString();
		educationValue = educationEdit.getEditableText().toString();
		professionValue = professionEdit.getEditableText().toString();
		marriageValue = marriageEdit.getEditableText().toString();
		richValue = richEdit.getEditableText().toString();
		luckValue = luckEdit.getEditableText().toString();
		liuyearValue = liuyearEdit.getEditableText().toString();
		otherValue = otherEdit.getEditableText().toString();
		analysisValue = analysisEdit.getEditableText().toString();
		if (pageType == 1) {
			// A field that already starts with "[qm" and has at least four characters keeps its
			// tag. Otherwise qmNum 3 gives "[qm3]"; with no number, qmYy 0 gives "[qmf]", 1 gives
			// "[qmz]" and any other value gives "[qm]".
			boolean dismiss = otherValue.length() >= 4 && otherValue.substring(0, 3).equals("[qm");
			if (!dismiss) {
				String qm_tag = "";
				if (qmNum > 0) {
					qm_tag = "[qm" + qmNum + "]";
				} else {
					if (qmYy == 0)
						qm_tag = "[qmf]";
					else
						qm_tag = "[qm]";
					if (qmYy == 1)
						qm_tag = "[qmz]";
				}
				otherValue = qm_tag + otherValue;
			}
		}
		if (pageType == 2) {
			String h = otherValue;
			boolean dismiss = h.length() >= 4 && h.substring(0, 4).equals("[zw]");
			if (!dismiss) {
				h = "[zw]" + h;
			}
			otherValue = h;

		}

		userItem.name = nameValue;
		userItem.family = familyValue;
		userItem.education = educationValue;
		userItem.profession = professionValue;
		userItem.marriage = marriageValue;
		userItem.rich = richValue;
		userItem.luck = luckValue;
		userItem.liuYear = liuyearValue;
		userItem.other = otherValue;
		userItem.analysis = analysisValue;

		userItem.sex = AdConfig.sex;
		userItem.realTime = AdConfig.useRealtime;
		// With real-time correction the original entered time is stored, otherwise the corrected
		// birth time; an unknown hour is stored as -1 in either case.
		if (userItem.realTime) {
			userItem.birthYear = AdConfig.origYear;
			userItem.birthMonth = AdConfig.origMonth;
			userItem.birthDay = AdConfig.origDay;
			userItem.hour = AdConfig.origHour;
			if (AdConfig.hourUnknown)
				userItem.hour = -1;
			userItem.minute = AdConfig.origMinute;
		} else {
			userItem.birthYear = AdConfig.birthYear;
			userItem.birthMonth = AdConfig.birthMonth;
			userItem.birthDay = AdConfig.birthDay;
			userItem.hour = AdConfig.birthHour;
			if (AdConfig.hourUnknown)
				userItem.hour = -1;
			userItem.minute = AdConfig.birthMinute;
		}
		userItem.lunarYear = AdConfig.lunarYear;
		userItem.lunarMonth = AdConfig.lunarMonth;
		userItem.lunarDay = AdConfig.lunarDay;
		userItem.solar = AdConfig.solarInput;
		userItem.leapMonth = AdConfig.lunarLeap;
		userItem.zaowanTime = AdConfig.lateZiEnabled;
		userItem.summerTime = AdConfig.daylightSaving;
		userItem.realTime = AdConfig.useRealtime;
		// Stored as "<location>#<place>", with the longitude replacing the location text when
		// longitude input is on.
		userItem.realCity = AdConfig.locationText + "#" + AdConfig.placeName;
		if (AdConfig.useLongitude) {
			userItem.realCity = AdConfig.longitude + "#" + AdConfig.placeName;
		}

	}

	/**
	 * Keeps the in-memory lists shown on other screens in step with a saved edit: a shared record
	 * gets its name and JSON, and a local record gets each note field, but only in local mode.
	 */
	public final void updateListItem() {
		if (AdConfig.isSavedRecord) {
			if (AdConfig.isSharedRecord) {
				((JieQiEntry) ChartInfo.records.get(AdConfig.recordIndex)).name = userItem.name;
				((JieQiEntry) ChartInfo.records.get(AdConfig.recordIndex)).content = userItem.toJson();
			} else {
				if (!localMode) {
					return;
				}
				UserCollectionListForm.collections.get(AdConfig.recordIndex).name = userItem.name;
				UserCollectionListForm.collections.get(AdConfig.recordIndex).family = userItem.family;
				UserCollectionListForm.collections.get(AdConfig.recordIndex).education = userItem.education;
				UserCollectionListForm.collections.get(AdConfig.recordIndex).profession = userItem.profession;

				UserCollectionListForm.collections.get(AdConfig.recordIndex).marriage = userItem.marriage;
				UserCollectionListForm.collections.get(AdConfig.recordIndex).rich = userItem.rich;
				UserCollectionListForm.collections.get(AdConfig.recordIndex).luck = userItem.luck;
				UserCollectionListForm.collections.get(AdConfig.recordIndex).liuYear = userItem.liuYear;
				UserCollectionListForm.collections.get(AdConfig.recordIndex).other = userItem.other;
				UserCollectionListForm.collections.get(AdConfig.recordIndex).analysis = userItem.analysis;
			}
		}
	}

	/**
	 * Used for new network collections. netRequest is not changed here, so it stays false unless
	 * submitNetModify has already run on this screen.
	 */
	public final void submitNetCollect() {
		if (!LoginStore.requireLogin(this)) {
			ToastUtil.showToast(this, "网络收藏需要先登录");
			return;
		}

		if (!new MembershipManager().checkAuth(EditableUserNote.this))
			return;
		String formContent = userItem.toJson();
		String url = apiConfig.getFormUrl();
		String sign = apiConfig.buildSignedForm(userItem.name, formContent);
		String post = apiConfig.buildSignedForm(userItem.name, formContent);
		if (sign == null) {
			Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
			return;
		}
		Log.v("test", url);
		postRequest(url, sign, post, "正在提交...");

	}

	@Override
	public void onNetCollectFailed() {
		ToastUtil.showToast(this, netRequest ? "网络收藏修改失败" : "网络收藏失败");
	}


	@Override
	public void onNetCollectResult() {
		// A non-zero r_code is first handed to LoginStore; only if it does not handle it is the
		// error shown here. Code 15 on a new collection brings up the "collection full" dialog.
		try {
			String json_str = this.getResponseBody();
			JSONObject resultobj = new JSONObject(json_str);
			int ret_code = resultobj.getInt("r_code");
			if (ret_code != 0) {
				if (LoginStore.handleLoginError(ret_code, this)) {
					return;
				}
				Log.v("test", "ret_code : " + ret_code);
				if (netRequest) {
					Toast.makeText(EditableUserNote.this, "网络收藏修改失败", Toast.LENGTH_SHORT).show();
				} else {
					if (ret_code == 15) {
						Log.v("test", "ret_code : " + ret_code);
						new AlertDialog.Builder(EditableUserNote.this)
								.setMessage("网络收藏数目已满，请及时清理已经网络收藏的数据")
								.setPositiveButton("确定", null)
								.show();
						return;
					}
					Log.v("test", "ret_code : " + ret_code);
					Toast.makeText(EditableUserNote.this, "网络收藏失败", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			// Only a modification updates AdConfig and the lists, matching the local edit path;
			// both kinds close the screen on success.
			if (netRequest) {
				AdConfig.modifyResult = 1;
				AdConfig.name = userItem.name;
				updateListItem();
			}
			Toast.makeText(EditableUserNote.this, netRequest ? "网络收藏修改成功" : "网络收藏成功", Toast.LENGTH_SHORT).show();
			finish();

		} catch (Exception e) {
			TextHelper.reportError(e, this, "网络收藏失败", Toast.LENGTH_SHORT);
		}
	}

	public boolean prepareStorage() {
		return true;
	}

	/**
	 * Member states 1 and -1 both allow network collecting; any other state is refused by collect.
	 */
	public boolean isMember() {
		int state = MembershipManager.getMemberState(this);
		return state == 1 || state == -1;
	}

	/**
	 * Removes one tag from the start of the other-notes text and returns the rest. "[zw]abc" gives
	 * tagPrefix "[zw]" and returns "abc"; "[qm3]abc" gives "[qm3]" and "abc". Only one character
	 * between "[qm" and "]" is matched, so "[qm12]x" is left as it is.
	 */
	private String getOtherDisplay(String otherStr) {
		String s = otherStr;
		tagPrefix = "";
		if (s.length() >= 4 && (s.substring(0, 4).equals("[qm]") ||
				s.substring(0, 4).equals("[zw]"))) {
			tagPrefix = s.substring(0, 4);
			s = s.substring(4);
		}
		// Runs after the four-character check, so a second tag right behind "[qm]" or "[zw]" takes
		// the place of the first in tagPrefix.
		if (s.length() > 4) {
			if (s.substring(0, 3).equals("[qm")) {
				char ch = s.charAt(3);
				if (((ch >= '0' && ch <= '9') || ch == 'z' || ch == 'f') && s.charAt(4) == ']') {
					tagPrefix = s.substring(0, 5);
					s = s.substring(5);
				}
			}
		}
		Log.v("test", "_otherHead " + tagPrefix);
		return s;
	}

	/**
	 * Opens the system details page for this app; code 123 brings the user back to
	 * onActivityResult for a fresh check.
	 */
	public final void openAppSettings() {
		Intent mIntent = new Intent();
		mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		mIntent.setData(Uri.fromParts("package", getPackageName(), null));
		startActivityForResult(mIntent, 123);
	}

	/**
	 * Fills the database picker: each row shows the file name without its extension, "(当前库)" after
	 * the active database, and a creation time.
	 */
	public class CollectionDbAdapter extends BaseAdapter {
		public ArrayList<TimedLabel> list = null;
		public Activity activity = null;

		public CollectionDbAdapter(ArrayList<TimedLabel> list,
								   Activity act) {
			this.list = list;
			activity = act;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = activity.getLayoutInflater().inflate(
					R.layout.c_db_list_item, null);

			TextView f_name = (TextView) view.findViewById(R.id.c_db_list_db_name_tv);
			TextView f_time = (TextView) view.findViewById(R.id.c_db_list_db_time_tv);
			TextView rename_tv = (TextView) view.findViewById(R.id.c_db_list_db_rename_tv);
			rename_tv.setVisibility(View.GONE);
			String db_name = list.get(position).label;

			f_name.setText(db_name.equals(UserDb.activePath) ? DbFileManager.stripExtension(db_name) + " (当前库)" : DbFileManager.stripExtension(db_name));
			// A start value of 10 or less is treated as missing, and the end value is shown
			// instead.
			long filetime = list.get(position).start > 10 ? list.get(position).start : list.get(position).end;
			f_time.setText(filetime > startTime ? "创建于: " + new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(filetime)) : "创建于: 过去");
			return view;
		}

	}

	/**
	 * Not allowed in mode 4 so an edit is saved to the database it was loaded from. The list is
	 * reloaded each time and the dialog is kept so selectDatabase can close it.
	 */
	public final void chooseDatabase() {
		boolean dismiss = AppConfig.noteEditMode == 4;
		//修改状态下用户无法切换数据库；
		if (dismiss) {
			ToastUtil.showToast(this, "修改状态下不能切换收藏数据库");
			return;
		}
		DbFileManager mdb = new DbFileManager();
		dbList.clear();
		dbList.addAll(mdb.listDatabases());
		CollectionDbAdapter adapter = new CollectionDbAdapter(dbList, this);
		LayoutInflater li = getLayoutInflater();
		View dialogview = li.inflate(R.layout.time_select_list, null);
		ListView listview = (ListView) dialogview.findViewById(R.id.lv_time_list);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new EditableUserNoteDbItemClick(this));
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("设置收藏库").setView(dialogview)
				.setNegativeButton("取消", null);
		dialog = builder.show();
	}

}
