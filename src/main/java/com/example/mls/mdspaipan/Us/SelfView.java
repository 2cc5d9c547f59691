/*
 * Shows the signed-in user's profile and lets them edit name, sex, age and city, with links to
 * password, contact phone, membership, renewal and account-cancel screens. onCreate fills the
 * labels from the LoginStore globals, then from a cached JSON file, then shows a progress dialog
 * and starts UserInfoThread. fetchUserInfo and the post* methods do their network work
 * synchronously and report back only through integer codes sent to handler. ProfileHandler
 * dismisses the progress dialog and then caches and binds the fetched JSON, shows a toast or opens
 * the login screen. Each edit runs in order: a dialog fills a shared field (name, cityN, sex,
 * newAge), an apply* method updates the label and LoginStore and shows progress, then a worker
 * thread is started.
 */
package com.example.mls.mdspaipan.Us;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.handlers.AdConfig;
import app.ui.handlers.AgeItemClickListener;
import app.ui.handlers.AgeUpdateThread;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.CityConfirmListener;
import app.ui.handlers.CityUpdateThread;
import app.ui.handlers.NameConfirmListener;
import app.ui.handlers.NameUpdateThread;
import app.ui.handlers.RenewClickListener;
import app.ui.handlers.SelfViewClickB;
import app.ui.handlers.SelfViewClickM;
import app.ui.handlers.SelfViewClickP;
import app.ui.handlers.SelfViewClickQ;
import app.ui.handlers.SelfViewClickR;
import app.ui.handlers.SelfViewClickS;
import app.ui.handlers.SelfViewClickT;
import app.ui.handlers.SelfViewClickU;
import app.ui.handlers.SexChoiceListener;
import app.ui.handlers.SexConfirmListener;
import app.ui.handlers.SexUpdateThread;
import app.ui.handlers.UserInfoThread;
import app.hints.StorageFiles;
import app.hints.MembershipManager;
import app.hints.LoginStore;
import app.hints.ApiConfig;
import app.hints.TimedName;

import app.util.TextHelper;
import app.widget.ToastUtil;

import com.example.mls.mdspaipan.R;
import com.example.mls.mdspaipan.member.MemberNote;
import com.example.mls.mdspaipan.member.UpdateHuiyuanNote;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SelfView extends Activity {
    public TextView mobileText;
    public TextView pnumberText;
    public TextView unameText;
    public TextView sexText;
    public TextView ageText;
    public TextView cityText;
    public TextView keysText;
    public TextView memberText;
    public TextView jfText;
    public TextView commMobileText;
    public TextView regTimeText;
    public RelativeLayout commMobileLayout;
    public LinearLayout unameLayout;
    public LinearLayout sexLayout;
    public LinearLayout ageLayout;
    public LinearLayout cityLayout;
    public LinearLayout cancelLayout;
    public LinearLayout updatePwdLayout;
    public AlertDialog dialog;
    public EditText nameEdit;
    public EditText cityEdit;
    public Dialog progressDialog=null;
    public TextView renewNoteText;
    /**
     * Sized for exactly the ages 18 through 99; showAgeDialog fills index i-18, so 18 lands at 0
     * and 99 at 81.
     */
    public String[] ageOptions=new String[82];
    //用户名
    public String name=null;
    /**
     * Age picked in the age dialog; postUserAge sends nothing to the server while this is 0.
     */
    public int newAge;

    //输入的城市
    public String cityN=null;
    //-1代表不修改
    public int sex=-1;

    /**
     * These start as empty strings rather than null, so the equals("nil") checks in bindProfile
     * cannot throw even when JSON parsing fails before they are assigned.
     */
    public String pnumber="";
    public String userName = "";
    public String sexName = "";
    public int sexVal = 0;
    public int age = 0;
    public String cityName = "";
    public int keyCount = 0;
    public int jifen = 0;
    public long reg_time=0;
    //交流手机号码
    public String comm_mobile="";
    //bz会员到期时间
    public long bz_m_endtime=0;
    //ly会员到期时间
    public long  ly_m_endtime=0;
    //服务器时间
    public long sys_time=0;
    //服务器返回的用户信息
    public String jsonStr=null;

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it is tied
     * to the main thread's looper and worker threads can post codes here to touch views.
     */
    public ProfileHandler handler = new ProfileHandler(this);
   //修改交流电话请求码
   public int requestCodeForUpdateComTel=9999;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_view);

        //清除注销标志
        ZhuXiaoForm.accountCancelled=false;

        //初始化控件
        mobileText= findViewById(R.id.sel_view_mobile_tv);
        pnumberText= findViewById(R.id.sel_view_pnumber_tv);
        unameText= findViewById(R.id.sel_view_uname_tv);
        sexText= findViewById(R.id.sel_view_usex_tv);
        ageText= findViewById(R.id.sel_view_uage_tv);
        cityText= findViewById(R.id.sel_view_ucity_tv);
        keysText= findViewById(R.id.sel_view_ukeys_tv);
        memberText= findViewById(R.id.sel_view_member_tv);
        jfText= findViewById(R.id.sel_view_jf_tv);
        commMobileText= findViewById(R.id.sel_view_comm_mobile_tv);
        regTimeText= findViewById(R.id.sel_view_rtime_tv);
        unameLayout= findViewById(R.id.sel_view_uname_rl);
        sexLayout= findViewById(R.id.sel_view_usex_rl);
        ageLayout= findViewById(R.id.sel_view_uage_rl);
        cityLayout= findViewById(R.id.sel_view_ucity_rl);
        RelativeLayout keysLayout= findViewById(R.id.sel_view_ukeys_rl);
        commMobileLayout=findViewById( R.id.sel_view_update_comm_mobile_rl);
        cancelLayout= findViewById(R.id.sel_view_zhuxiao_ll);
        updatePwdLayout= findViewById(R.id.sel_view_update_pwd_ll);

        //返回按钮点击
        ImageView backImg= findViewById(R.id.sel_view_back_iv);
        backImg.setOnClickListener(new BackClickListener(this));
        //修改密码
        updatePwdLayout.setOnClickListener(new SelfViewClickB(this));
        //点击年龄选择器
        ageLayout.setOnClickListener(new SelfViewClickM(this));
        //修改用户名
        unameLayout.setOnClickListener(new SelfViewClickP(this));
        //修改城市
        cityLayout.setOnClickListener(new SelfViewClickQ(this));
        //修改性别
        sexLayout.setOnClickListener(new SelfViewClickR(this));
        //修改交流电话
        commMobileLayout.setOnClickListener(new SelfViewClickS(this));

        //会员升级说明
        renewNoteText=findViewById(R.id.huiyan_shengji_note_tv);
        TextView memberTerm=findViewById(R.id.huiyan_zsgn_note_tv);
        memberTerm.setOnClickListener(new SelfViewClickT(this));
        //点击注销
        cancelLayout.setOnClickListener(new SelfViewClickU(this));
        renewNoteText.setOnClickListener(new RenewClickListener(this));

        // Seed the labels from the global login values first, so something shows before the cache
        // read and the network fetch; bindProfile writes these same globals back.
        mobileText.setText(LoginStore.memberId);
        pnumberText.setText(LoginStore.sessionValue);
        unameText.setText(LoginStore.tempCode);
        sexText.setText(LoginStore.gender);
        // An int passed to TextView.setText would be taken as a string resource id, so numeric
        // values go through TextHelper instead.
        TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), LoginStore.age, ageText);
        cityText.setText(LoginStore.tempPassword);


        //从缓存中读取用户信息（返回一个Json字符串）
        String jsonCache=null;
        File file;
        FileInputStream fis = null;
        InputStreamReader isr;
        BufferedReader br;
        String text="";
        String str="";
        //取得缓存用户信息的文件路径
        StorageFiles storeFileObj = new StorageFiles();
        // saveProfileCache writes to the same path, so the last successful fetch is what the next
        // onCreate reads here.
        final String userInfo=storeFileObj.getSelfStorePath();
        file=new File(userInfo);
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                isr = new InputStreamReader(fis);
                br = new BufferedReader(isr);
                // Lines are joined with no separator; an empty file leaves jsonCache null, so
                // bindProfile is skipped and the LoginStore values stay on screen.
                while ((text = br.readLine()) != null) {
                    str+=text;
                }
                fis.close();
                if(str.length()!=0){
                    jsonCache=str;
                }
            } catch (Exception e) {
                // A read or open failure is only logged; the screen keeps the LoginStore values
                // and the network fetch below still runs.
                e.printStackTrace();
            }

        }
        //如果缓存中有个人信息，初始化页面
        if(jsonCache!=null){
            bindProfile(jsonCache);
        }
        // The dialog is shown before the thread starts, and the first message the handler
        // processes dismisses it.
        showProgress();
        //发送线程获取用户信息
        new UserInfoThread(this).start();
    }

    /**
     * Turns the integer codes posted by worker threads into UI work on the main thread, reaching
     * the activity only through a weak reference.
     */
    class ProfileHandler extends  Handler{
        //弱引用，避免持有Activity
        public WeakReference<SelfView> activityRef;

        //handler初始化的时候调用这个方法
        public ProfileHandler(SelfView activity){
            activityRef=new WeakReference<SelfView>(activity);

        }
        @Override
        public void handleMessage(Message msg){

            // If the activity has already been collected the message is dropped, and the progress
            // dialog is not dismissed.
            SelfView activity=activityRef.get();
            if(activity==null){
                Log.v("mds","Activity WeakReference fail");
                return;
            }else{
                //关闭进度框
                dismissProgress(activity);
            }
            // 222 means the profile fetch succeeded: the JSON in jsonStr is bound to the screen
            // and cached. 333 shows a network failure toast, 555 a user-missing toast, 666 a
            // success toast, and 888 opens the login screen. Any other code, such as 999, only
            // closes the progress dialog.
            switch (msg.what){
                //初始化信息成功
                case 222:
                    //把信息存本地文件
                    saveProfileCache(activity);
                    break;
                case 333:
                    Toast.makeText(activity,
                            "网络操作失败",Toast.LENGTH_LONG).show();
                    break;
                case 555:
                    Toast.makeText(activity,
                            "用户不存在",Toast.LENGTH_LONG).show();
                    break;
                //修改成功
                case 666:
                    Toast.makeText(activity,"修改成功",Toast.LENGTH_LONG).show();
                    break;
                //跳转到登录页面
                case 888:
                    onLoginClick(activity);
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }

    }

    /**
     * Each call replaces progressDialog, so dismissProgress can only close the most recently
     * created dialog.
     */
    public final void showProgress() {
        //创建并显示进度对话框
        progressDialog= ToastUtil.createDialog(this,"...");
        progressDialog.show();
    }

    /**
     * Static and null-checked, so the handler can call it even if no dialog was ever created.
     */
    public static void dismissProgress(SelfView activity1) {
        if(activity1.progressDialog!=null) {
            activity1.progressDialog.dismiss();
        }
    }

    //获取用户信息
    public static void fetchUserInfoAction(final SelfView ac) {
        // Static entry point that takes the activity; the fetch runs synchronously on the calling
        // thread.
        ac.fetchUserInfo();
    }

    //从服务器获取用户信息
    public final void fetchUserInfo(){
        ApiConfig api=new ApiConfig(this);
        // The raw response is kept in jsonStr before parsing because, on code 222,
        // saveProfileCache reads this field rather than a message payload.
        jsonStr=api.postUserInfo(api.userInfoParams(LoginStore.memberId));
        String bindinfo=jsonStr;
        if(bindinfo!=null){
            try {
                JSONObject jsonObject=new JSONObject(bindinfo);
                int result=jsonObject.getInt("r_code");
                // Only r_code 0 counts as success; any other code falls through to the failure
                // messages below.
                if(result==0){ //成功
                    handler.sendEmptyMessage(222);
                    return;
                }
                if (result==3) {//用户不存在
                    handler.sendEmptyMessage(555);
                }
                handler.sendEmptyMessage(333);
                return;
            }catch (Exception e){
                // Malformed JSON or a missing r_code key makes getInt or the constructor throw;
                // control then reaches the final 333 below.
                e.printStackTrace();
            }

        }
        //访问不上
        handler.sendEmptyMessage(333);
    }

    //把服务器返回的用户信息显示在界面上并写入缓存文件
    public static void saveProfileCache(SelfView act){
       // Length 2 is the shortest possible JSON object, "{}", so shorter responses are neither
       // shown nor cached.
       if(act.jsonStr!=null&&act.jsonStr.length()>=2){
           //把Json信息在界面展示
           act.bindProfile(act.jsonStr);
           //数据写入文件里去
           StorageFiles store= new StorageFiles();
           String jsonStr=act.jsonStr;
           String path=store.getSelfStorePath();
           File file=new File(path);
           try{
               if(!file.exists()){
                   //创建文件
                   file.createNewFile();
               }

               // Opening a FileOutputStream without append mode truncates the file, so it only
               // ever holds the latest response.
               FileOutputStream fos=new FileOutputStream(file);
               OutputStreamWriter osw=new OutputStreamWriter(fos);
               osw.write(jsonStr);
               osw.close();
           }catch (Exception e){
               e.printStackTrace();
           }

       }
    }

    /**
     * Reads every field with opt* calls, so a missing key gives "" or 0 instead of throwing. Only
     * malformed JSON throws; the fields then keep their previous values and the views below are
     * still refreshed from them. member starts at 1 and is cleared for non-members and permanent
     * members, so only the timed states get an expiry suffix.
     */
    public final void bindProfile(String jsonStr){
        //记录日志信息
        TextHelper.logVerbose("initViewByJsonString ", jsonStr, "test");
        //1表示在会员级别后显示到期时间
        int member=1;
        //解析用户信息并填入页面
        try {
         //先解析字符串
            JSONObject json=new JSONObject(jsonStr);
            //取用户基本信息
            pnumber=json.optString("u_pnumber");
            userName = json.optString("u_name");

            sexVal = json.optInt("u_sex");

            age = json.optInt("u_age");

            cityName = json.optString("u_city");

            keyCount = json.optInt("u_key_count");

            jifen = json.optInt("u_jf");

            reg_time= json.optLong("u_reg_time");

            int state = json.optInt("u_state");

            comm_mobile=json.optString("comm_mobile");

            bz_m_endtime=json.optLong("bz_m_endtime");

            ly_m_endtime=json.optLong("ly_m_endtime");

            sys_time=json.optLong("c_time");
           //性别
           if (sexVal == 0) {
                sexName = "女";
            }
            if (sexVal == 1) {
                sexName = "男";
            }

        }catch (Exception e){
              e.printStackTrace();
        }
        //服务器用"nil"表示空值
        if(pnumber.equals("nil")){
            pnumber="";
        }
        if(userName.equals("nil")){
            userName="";
        }
        if(cityName.equals("nil")){
            cityName="";
        }
        //控件显示
        pnumberText.setText(pnumber);
        unameText.setText(userName);
        sexText.setText(sexName);
        TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), age, ageText);
        cityText.setText(cityName);
        TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), keyCount, keysText);
        TextHelper.appendIntToView(TextHelper.newBuilderFrom(""), jifen, jfText);
        commMobileText.setText(comm_mobile);

        //注册时间
        Date date=new Date(reg_time);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        regTimeText.setText(sdf.format(date));

        //保存到全局登录信息
        LoginStore.age=age;
        LoginStore.tempCode=userName;
        LoginStore.gender =sexName;
        LoginStore.tempPassword=cityName;
        LoginStore.sessionValue=pnumber;

        //取两种会员中较晚的到期时间，任一为负数时按永久会员处理
        long totalMemberEndTime=-1;
        if(bz_m_endtime>=0&&ly_m_endtime>=0){
            totalMemberEndTime = (bz_m_endtime>ly_m_endtime)?bz_m_endtime:ly_m_endtime;
        }
        //会员级别描述
        String memberLevel="";
        //判断会员是否过期
        if(totalMemberEndTime==0){
            //非会员
            memberLevel="非会员";
            member=0;
        }else if(totalMemberEndTime>0){
            //会员过期或会员
            if(sys_time>totalMemberEndTime){
                //过期会员
                memberLevel="过期会员";
            }else{
                //通用会员
                MembershipManager.activateComMember((Context) this);
                memberLevel="会员";
            }
        }else{
            //永久会员
            MembershipManager.activateYjMember(this);
            memberLevel="永久会员";
            member=0;
        }
        // Only active and expired timed members reach this branch, so they get the end date
        // appended, e.g. 会员(到期:...).
        if(member==1){
            Date date1=new Date(totalMemberEndTime);
            SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            memberLevel=memberLevel+"(到期:"+sdf1.format(date1)+")";
        }
        memberText.setText(memberLevel);
        //处理会员续费需求
        if(memberLevel.equals("非会员")){
            //显示会员升级说明
            renewNoteText.setVisibility(View.VISIBLE);
            //会员状态不是3或次数超过上限时，重置会员状态
            int state=MembershipManager.getMemberState((Context) this);
            MembershipManager.loadLoadCount((Context) this);
            if(state==3 && MembershipManager.loadCount<=MembershipManager.maxFreeLoads){

            }else{
                MembershipManager.memberState=0;
                MembershipManager.saveMemberState(this, MembershipManager.memberState);
            }
        }else{
            // Expired members see the renewal wording, and member state 2 is saved; active and
            // permanent members have the note hidden.
            if(memberLevel.equals("过期会员")){
                renewNoteText.setVisibility(View.VISIBLE);
                //修改为会员续费文字
                renewNoteText.setText("会员续费");
                MembershipManager.memberState=2;
                MembershipManager.saveMemberState(this, MembershipManager.memberState);
            }else{
                renewNoteText.setVisibility(View.GONE);
            }

        }
    }

    //返回
    public static void closePage(SelfView ac) {
        ac.finish();
    }

    //修改密码，跳转到UpdatePwd页面
    public static void onPwdClick(SelfView ac) {
       ac.openUpdatePwd();
    }
    //修改性别，并向服务器更新数据
    public static void postSexAction(final SelfView ac) {
       ac.postUserSex();
    }
  //向服务器提交修改后的性别
    public final void postUserSex() {
        // Builds the form body from the member id, the stored login timestamp and label, and the
        // chosen sex code; with sex=1 it ends in "&u_sex_new=1". If no login info can be restored,
        // nothing is sent and code 999 is posted.
        ApiConfig api=new ApiConfig(this);
        //拼接访问地址
        String xcloudUrl=api.baseUrl+"/bzpp/user/AlertUserSex";
        //拼接字符串请求参数
        String postStr=null;
        String u_id=LoginStore.memberId;
        TimedName shixinAndDongtai=LoginStore.restoreLoginInfo(api.context);
        if(shixinAndDongtai==null){
            postStr=null;
        }else{
            StringBuilder xcBuilder=new StringBuilder();
            xcBuilder.append("u_id=")
                    .append(u_id)
                    .append("&u_dc_l=")
                    .append(shixinAndDongtai.timestamp)
                    .append("&u_dc_s=")
                    .append(shixinAndDongtai.label).append("&u_sex_new=");
            xcBuilder.append(sex);
            postStr=xcBuilder.toString();
        }
        // 999 only closes the progress dialog; it becomes 333 once a request is actually made, so
        // a null response or a parse error produces the failure toast.
        int msgId=999;
        if(postStr!=null){
            //提交到服务器
            String re=api.postForm(xcloudUrl, postStr);
            msgId=333;

            if(re!=null){
                //记录日志
                TextHelper.logVerbose("alertUsexBg ", re, "test");
                try {
                    JSONObject json=new JSONObject(re);
                    int r_code=json.getInt("r_code");
                    if(r_code==0){
                        //向客户端通知修改成功
                        handler.sendEmptyMessage(666);
                    }else{
                        //状态判断出错
                        if(LoginStore.handleLoginError(r_code, this)){
                            return;
                        }
                        if(r_code==3){
                            //用户不存在
                            handler.sendEmptyMessage(555);
                        }
                        //修改失败
                        handler.sendEmptyMessage(333);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when no request was sent (999), or when the response was null or unparsable
        // (333).
        handler.sendEmptyMessage(msgId);
    }

    //选择年龄
    public static void onAgeClick(final SelfView ac) {
        ac.showAgeDialog();

    }
    //跳转到登陆界面
    public static void onLoginClick(final SelfView ac) {
        ac.openLogin();
    }
    //跳转到交流电话修改界面
    public static void onCommTelClick(final SelfView ac) {
        ac.openCommTel();
    }
    //跳转到会员说明界面
    public static void onMemberClick(final SelfView ac){
        ac.openMemberNote();
    }
    //跳转到ZhuXiaoForm页面
    public static void onCancelClick(final SelfView ac){
        ac.openCancel();
    }
    //跳转到会员续费界面
   public static void onRenewClick(final SelfView ac){
        ac.openRenew();
   }
   public final void openRenew(){
       TextHelper.startActivityFor(this, UpdateHuiyuanNote.class);
   }

    //修改年龄
    public final void showAgeDialog() {
        //初始化列表的数据
        for(int i = 18; i < 100; i++) {
            // The list is rebuilt each time the dialog opens: i=18 fills index 0 with "18" and
            // i=99 fills index 81 with "99".
            ageOptions[i-18]= TextHelper.concatWithInt("", i);
        }
        //创建适配器
        ArrayAdapter<String> adapter1 = new ArrayAdapter<> (this,
                android.R.layout.simple_list_item_1, ageOptions);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.time_select_list, null);
        ListView listView = layout.findViewById(R.id.lv_time_list);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter1);
        //设置列表项点击事件监听器
        listView.setOnItemClickListener(new AgeItemClickListener(this));
        // Stored in the shared dialog field, which the name and city dialogs also overwrite, so it
        // refers only to the most recently opened dialog.
        dialog = new AlertDialog.Builder(this)
                .setTitle("选择年龄")
                .setView(layout)
                .setNegativeButton("取消", null)
                .create();

        dialog.show();
    }

    //选定年龄后更新界面并提交到服务器
    public static void applyAge(SelfView ac) {
        // The global value and the label change before the server replies, so the new age stays on
        // screen even if the update fails; the thread's result only shows a toast.
        LoginStore.age=ac.newAge;
        ac.ageText.setText(TextHelper.newBuilderFrom("").append(ac.newAge).toString());
        ac.showProgress();
        new AgeUpdateThread(ac).start();
    }

    //跳转到登陆界面
    public final void openLogin() {
       //不显示广告
        AdConfig.showAds = false;
        // Ads are switched off before the login screen is opened.
        TextHelper.startActivityFor(this, ULogin.class);

    }
    //跳转到会员说明界面
    public final void openMemberNote(){
        TextHelper.startActivityFor(this,MemberNote.class);
    }
    //跳转到交流电话修改界面
    public final void openCommTel(){
         // The current phone number is passed along, and request code 9999 lets onActivityResult
         // recognise the reply.
         Intent intent=new Intent(this, UpdateCommunicateTel.class);
         //将参数传递到UpdateCommunicateTel界面
        intent.putExtra("comm_mobile",comm_mobile);
         //带请求码启动，返回时更新交流电话
        startActivityForResult(intent,requestCodeForUpdateComTel);

    }
    //跳转到注销界面
    public final void openCancel(){
        TextHelper.startActivityFor(this,ZhuXiaoForm.class);
    }
  //跳转到修改密码
    public final void openUpdatePwd(){
        TextHelper.startActivityFor(this,UpdatePwd.class);
    }

    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req,res,data);
        Log.v("test","selfview onActivityResult");
       //返回码234
        if(res==234){
            //说明是从交流电话修改界面过来
            if(req==requestCodeForUpdateComTel){
                //取新的交流电话
                String newComMobile=data.getStringExtra("new_comm_mobile");
                //记录日志
                TextHelper.logVerbose("selfview onActivityResult new code ", newComMobile, "test");
                if((newComMobile!=null)&&(newComMobile.length()>0)){
                    //显示新的交流电话
                    commMobileText.setText(newComMobile);
                }
            }else{
                //其他请求码
                Log.v("test", "onActivityResult:"+req);
            }
        }
    }

    //修改性别的单选对话框
    public static void showSexDialog(final SelfView ac) {
        // Reset on each opening, so confirming without picking an item leaves sex at -1 and
        // applySex does nothing.
        ac.sex=-1;
        final String[] sexItem = new String[]{"男", "女"};
        // The current label picks the preselected row: 男 gives 0, 女 gives 1, anything else gives
        // -1, meaning no row is checked. These are list indexes; in applySex and bindProfile, code
        // 1 means 男 and 0 means 女.
        int selected=-1;
        String oldSex=TextHelper.getTrimmedTextView(ac.sexText);
        if(oldSex.equals("男")){
            selected=0;
        }
       if(oldSex.equals("女")){
           selected=1;
       }
       //第二参数定义选择器默认选择的索引
       AlertDialog.Builder builder = new AlertDialog.Builder(ac)
                .setSingleChoiceItems(sexItem, selected, new SexChoiceListener(ac));
        AlertDialog.Builder xz=builder.setNegativeButton("取消", null)
                  .setPositiveButton("确定", new SexConfirmListener(ac));
         xz.show();

    }

    //确定性别后更新界面并提交到服务器
    public static void applySex(SelfView ac) {
        // Only a chosen value (0 or 1) updates the label and global and starts the network thread.
        if(ac.sex>=0){
            if(ac.sex==1){
                //在控件和全局变量里定义
                ac.sexText.setText("男");
                LoginStore.gender="男";
            }
            if(ac.sex==0){
                ac.sexText.setText("女");
                LoginStore.gender="女";
            }
            ac.showProgress();
            //发送修改性别的线程
            new SexUpdateThread(ac).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cancel flag is cleared in onCreate, so this finishes the screen only when it was set
        // after this activity was created, e.g. on returning from the cancel form.
        if(ZhuXiaoForm.accountCancelled){
            finish();
        }
        //如果用户升级成功，关闭本页面
        if(UpdateHuiyuanNote.upgradeDone){
            finish();
        }
    }

    //修改用户名的输入对话框
    public static void showNameDialog(SelfView ac){
       // The edit box is prefilled with the trimmed current name and kept in nameEdit so applyName
       // can read it after confirmation.
       final LayoutInflater inflater=ac.getLayoutInflater();
         //装配用户名修改的xml文件布局
          final View layout=inflater.inflate(R.layout.sel_view_uname_edit_input, null);
         //把编辑框Edittext先拿出来
         ac.nameEdit=layout.findViewById(R.id.sel_view_uname_edit_input_et);
        //初始化编辑框里的值
        String unameStr=TextHelper.getTrimmedTextView(ac.unameText);
        //文本框显示
        ac.nameEdit.setText(unameStr);
        AlertDialog.Builder b=new AlertDialog.Builder(ac);
       //设置对话框界面为layout
       b.setView(layout);
       b.setNegativeButton("取消", null);
        b.setPositiveButton("确定", new NameConfirmListener(ac));
        //显示对话框
        ac.dialog=b.create();
        ac.dialog.show();
    }

    //点击确定后更新界面并提交用户名到服务器
    public static void applyName(SelfView ac){
        // The input is trimmed and cut to 15 UTF-16 chars; a 20-character name keeps its first 15,
        // and input of only spaces becomes "".
        ac.name=ac.nameEdit.getEditableText().toString();
        //去掉首尾空格
        ac.name=ac.name.trim();
        //用户名最多15个字符
        if(ac.name.length()>15){
            ac.name=ac.name.substring(0, 15);
        }
        // The label and global change before the server replies, so an empty name is shown locally
        // even though postUserName will not send it.
        ac.unameText.setText(ac.name);
        LoginStore.tempCode=ac.name;
        ac.showProgress();
        new NameUpdateThread(ac).start();
    }


    //联网修改用户名
    public static void postUserName(final SelfView ac) {
        // An empty name skips the network and posts 999, which only closes the progress dialog.
        // Otherwise it follows the same form, response and code handling as postUserSex, with
        // u_name_new.
        int msgCode=999;
        String cParams=null;
        if((ac.name!=null)&&(ac.name.length()>=1)){
            ApiConfig api=new ApiConfig(ac);
            String cixunName = api.baseUrl+"/bzpp/user/AlertUserName";
            String uId = LoginStore.memberId;
            String uName=ac.name;
            TimedName dongtai=LoginStore.restoreLoginInfo(api.context);
           if(dongtai==null){
               cParams=null;

           }else{
               StringBuilder builer = new StringBuilder();
               builer.append("u_id=")
                       .append(uId)
                       .append("&u_dc_l=")
                       .append(dongtai.timestamp)
                       .append("&u_dc_s=")
                       .append(dongtai.label)
                       .append("&u_name_new=")
                       .append(uName);
                cParams=builer.toString();
           }
            if(cParams!=null) {
                //返回服务器响应
                String re = api.postForm(cixunName, cParams);
                // From here on, a null response or a parse exception ends with the failure toast.
                msgCode = 333;
                if (re != null) {
                    try {
                        JSONObject json = new JSONObject(re);
                        //得到服务器的响应代码
                        int r_code = json.getInt("r_code");
                        if (r_code == 0) {
                            //提示用户现在的修改结果成功
                            ac.handler.sendEmptyMessage(666);
                            return;
                        }
                        //状态判断出错
                        if (LoginStore.handleLoginError(r_code, ac)) {
                            return;
                        }
                        if (r_code == 3) {
                            //用户不存在
                            ac.handler.sendEmptyMessage(555);
                        }
                        ac.handler.sendEmptyMessage(333);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        ac.handler.sendEmptyMessage(msgCode);
    }

    //联网修改用户年龄
    public static void postUserAge(final SelfView ac) {
        int msgId = 999;
        // An age of 0 skips the network and posts 999. The body ends in u_age_new with the age as
        // text, e.g. "&u_age_new=30".
        if(ac.newAge != 0) {
            String postStr = null;
            ApiConfig api = new ApiConfig(ac);
            String xcloudUrl = api.baseUrl+"/bzpp/user/AlertUserAge";
            String u_id = LoginStore.memberId;
            String u_age = TextHelper.concatWithInt("", ac.newAge);
            TimedName shixinAndDongtai = LoginStore.restoreLoginInfo(api.context);
            if(shixinAndDongtai == null) {
                postStr = null;
            }else {
                StringBuilder xcBuilder = new StringBuilder();
                xcBuilder.append("u_id=")
                        .append(u_id)
                        .append("&u_dc_l=")
                        .append(shixinAndDongtai.timestamp)
                        .append("&u_dc_s=")
                        .append(shixinAndDongtai.label)
                        .append("&u_age_new=")
                        .append(u_age);
                postStr = xcBuilder.toString();
            }
            if(postStr != null) {
                //提交到服务器
                String re = api.postForm(xcloudUrl, postStr);
                // A null or unparsable response after sending falls through to 333.
                msgId = 333;
                if(re != null) {
                    try {
                        JSONObject json = new JSONObject(re);
                        int r_code = json.getInt("r_code");
                        if(r_code == 0) {

                            //提示用户现在的修改结果成功
                            ac.handler.sendEmptyMessage(666);
                            return;
                        }else {
                            //状态判断，结果不影响后续提示
                            LoginStore.handleLoginError(r_code, ac);
                            if(r_code == 3) {
                                //用户不存在
                                ac.handler.sendEmptyMessage(555);
                            }
                            ac.handler.sendEmptyMessage(333);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        ac.handler.sendEmptyMessage(msgId);
    }


    //修改城市的输入对话框
    public static void showCityDialog(SelfView ac){
        // Same pattern as showNameDialog: the edit box is prefilled with the trimmed current city
        // and kept in cityEdit for applyCity.
        final LayoutInflater inflater=ac.getLayoutInflater();
        final View layout=inflater.inflate(R.layout.sel_view_ucity_edit_input, null);
        //准备输入城市的编辑框 EditText
        ac.cityEdit=layout.findViewById(R.id.sel_view_ucity_edit_input_et);
        //在编辑框里放着原始城市，方便修改
        String ctStr=TextHelper.getTrimmedTextView(ac.cityText);
        ac.cityEdit.setText(ctStr);
        AlertDialog.Builder b=new AlertDialog.Builder(ac);
        //设置对话框界面为layout
        b.setView(layout);
        b.setNegativeButton("取消", null);
        b.setPositiveButton("确定", new CityConfirmListener(ac));
        //显示对话框
        ac.dialog=b.create();
        ac.dialog.show();

    }

    //点击确定后更新界面并提交城市到服务器
    public static void applyCity(SelfView ac){
        //把输入的东西拿出来
        ac.cityN=ac.cityEdit.getEditableText().toString();
        // Trimmed and capped at 20 characters; a blank entry clears the label and global, but
        // postUserCity then sends nothing.
        ac.cityN=ac.cityN.trim();
        //限制城市名称最大长度为20
        if(ac.cityN.length()>20){
            ac.cityN=ac.cityN.substring(0, 20);
        }
        ac.cityText.setText(ac.cityN);
        LoginStore.tempPassword=ac.cityN;
        //向服务器修改
        ac.showProgress();
        new CityUpdateThread(ac).start();
    }

   //联网修改用户城市
   public static void postUserCity(final SelfView ac){
        // As in postUserName, an empty city skips the network and posts 999; otherwise the body
        // ends in u_city_new and the r_code handling matches the other updates.
        String cParams=null;
        int msgCode=999;
        //城市不为空时才提交
        if((ac.cityN!=null)&&(ac.cityN.length()>=1)){
            ApiConfig api=new ApiConfig(ac);
            //得到修改的消息地址
            String xcloudUrl=api.baseUrl+"/bzpp/user/AlertUserCity";
            //得到登录帐号
            String u_id=LoginStore.memberId;
            String city=ac.cityN;
            TimedName shixinAndDongtai=LoginStore.restoreLoginInfo(api.context);
            if(shixinAndDongtai==null){
                cParams=null;
            }else{
                //利用登录用户的信息拼接修改城市的请求参数
                StringBuilder xcBuilder=new StringBuilder();
                xcBuilder.append("u_id=")
                        .append(u_id)
                        .append("&u_dc_l=")
                        .append(shixinAndDongtai.timestamp)
                        .append("&u_dc_s=")
                        .append(shixinAndDongtai.label)
                        .append("&u_city_new=")
                        .append(city);
                cParams=xcBuilder.toString();
            }
            if(cParams!=null) {
                //返回服务器响应
                String re = api.postForm(xcloudUrl, cParams);
                // Once the request is sent, any later failure ends with code 333 unless
                // handleLoginError claims the code.
                msgCode=333;
                if(re!=null) {
                    //log记录日志
                    TextHelper.logVerbose("alertUnameBg ", re, "test");
                    try {
                        JSONObject json = new JSONObject(re);
                        int r_code = json.getInt("r_code");
                        if (r_code == 0) { //修改成功
                           //提示用户修改结果成功
                            ac.handler.sendEmptyMessage(666);
                            return;
                        } else{
                            //状态判断出错
                            if (LoginStore.handleLoginError(r_code, ac)) {
                                return;
                            }
                        }
                        if (r_code == 3) { //用户不存在
                            ac.handler.sendEmptyMessage(555);
                        }
                        ac.handler.sendEmptyMessage(333);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
       ac.handler.sendEmptyMessage(msgCode);
   }
}
