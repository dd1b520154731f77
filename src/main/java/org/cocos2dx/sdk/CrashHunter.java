/*
 * Collects script error text reported from the game and hands it to the crash reporting kit as an
 * attached file. initCrashHunter must run first: it creates the in-memory log list, configures the
 * kit with project, key and version strings from resources, registers callbacks and starts crash
 * capture. saveErrorLog appends entries and getErrorLog joins them. Both the Java crash callback
 * and writeErrorFile attach the joined text under one file name. setCrashHunterParams adds
 * per-player fields to later reports.
 */
package org.cocos2dx.sdk;

import android.util.Log;

import com.cq.games.R;
import com.netease.androidcrashhandler.NTCrashHunterKit;
import com.netease.androidcrashhandler.callback.IPrePostCallBack;
import com.netease.androidcrashhandler.callback.NTEventOccurCallBack;
import com.netease.androidcrashhandler.javacrash.JavaCrashCallBack;
import com.netease.androidcrashhandler.other.NTAssociatedFile;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.AppActivity;

public class CrashHunter {

    /**
     * Created only in initCrashHunter, so the static helpers below depend on that call having run
     * on the shared instance.
     */
    private ArrayList<String> errorLog;
    /**
     * File name used for every attachment, from both the crash callback and writeErrorFile.
     */
    private String SaveFileName = "LuaError.script";

    private static CrashHunter sInstance = null;

    /**
     * Lazily creates one shared instance; every static method reaches errorLog through it.
     */
    public static CrashHunter getInstance() {
        if(sInstance == null){

            sInstance = new CrashHunter();
        }

        return sInstance;
    }

    public void initCrashHunter(final AppActivity act){

        errorLog = new ArrayList<String>();


        // The kit is initialised before any setParam or callback registration, and
        // startHuntingCrash comes last so capture begins with everything configured.
        NTCrashHunterKit.sharedKit().init(act);

        NTCrashHunterKit.sharedKit().setParam("project", Cocos2dxActivity.getContext().getString(R.string.wysdk_gameid));
        NTCrashHunterKit.sharedKit().setParam("appkey",Cocos2dxActivity.getContext().getString(R.string.crashhunter_key)); //这里填写crashhunter申请的app key

        NTCrashHunterKit.sharedKit().setParam("engine_version",Cocos2dxActivity.getContext().getString(R.string.wysdk_engine_version)); //这里填写引擎版本号
        NTCrashHunterKit.sharedKit().setParam("res_version",Cocos2dxActivity.getContext().getString(R.string.wysdk_resource_version)); //这里填写资源版本号

        NTCrashHunterKit.sharedKit().setJavaCrashCallBack(new JavaCrashCallBack() {
            @Override
            public void crashCallBack(Throwable ex) {
                Log.e("CrashHunter", "crashCallBack-------------------------size:" + CrashHunter.getInstance().errorLog.size());

                String log = CrashHunter.getErrorLog();
                Log.e("CrashHunter","crashCallBack-------------------------log:"+log);
                ArrayList<NTAssociatedFile> list = new ArrayList<NTAssociatedFile>();
                // Attaches the whole accumulated log at crash time, so errors saved earlier in the
                // session travel with the crash report.
                list.add(new NTAssociatedFile(null, log,CrashHunter.getInstance().SaveFileName));
                NTCrashHunterKit.sharedKit().addFiles(list);

                Log.e("CrashHunter","crashCallBack-------------------------end");
            }
        });


        NTCrashHunterKit.sharedKit().setIPrePostCallBack(new IPrePostCallBack() {
            @Override
            public void prePostHandle() {
                Log.e("CrashHunter","prePostHandle-------------------------");
            }
        });

        NTCrashHunterKit.sharedKit().setNTEventOccurCallBack(new NTEventOccurCallBack() {
            @Override
            public void onNTEventOccurCallBack(int nCode, String msg) {
                Log.e("CrashHunter","onNTEventOccurCallBack-------------------------"+nCode+msg);
            }
        });

        NTCrashHunterKit.sharedKit().startHuntingCrash();
    }

    /**
     * Fields set here apply to reports captured after the call.
     */
    public static void setCrashHunterParams(String server_name,String uid,String username,String info)
    {

        Log.e("CrashHunter","setCrashHunterParams--------------------------" + "serverId:"+server_name+" userId:"+uid+" userName:"+username+" info:"+info);

        NTCrashHunterKit.sharedKit().setParam("server_name", server_name); //这里填写游戏服名
        NTCrashHunterKit.sharedKit().setParam("uid", uid);
        NTCrashHunterKit.sharedKit().setParam("username", username);
        NTCrashHunterKit.sharedKit().setParam("info", info);
    }

    public static void saveErrorLog(String log){
        Log.e("CrashHunter","saveErrorLog begin--------------------------size:" + CrashHunter.getInstance().errorLog.size());

        // Empty strings are skipped, so they add no entries to the list.
        if(!log.equals("")){
            CrashHunter.getInstance().errorLog.add(log);
        }

        Log.e("CrashHunter","saveErrorLog end--------------------------size:" + CrashHunter.getInstance().errorLog.size());
    }

    public static String getErrorLog(){

        // Concatenates entries in insertion order with no separator: entries "a" and "b" give
        // "ab", and an empty list gives an empty string.
        String str = "";
        for(int i=0;i<CrashHunter.getInstance().errorLog.size();i++){
            str += CrashHunter.getInstance().errorLog.get(i);
        }
        return str;
    }

    /**
     * Builds the same attachment as the crash callback, but on demand without a crash.
     */
    public static void writeErrorFile(){
        Log.e("CrashHunter", "writeErrorFile-------------------------size:" + CrashHunter.getInstance().errorLog.size());
        String log = CrashHunter.getErrorLog();
        Log.e("CrashHunter","writeErrorFile-------------------------log:"+log);
        ArrayList<NTAssociatedFile> list = new ArrayList<NTAssociatedFile>();
        list.add(new NTAssociatedFile(null, log,CrashHunter.getInstance().SaveFileName));
        NTCrashHunterKit.sharedKit().addFiles(list);
        Log.e("CrashHunter","writeErrorFile-------------------------end");
    }

}
