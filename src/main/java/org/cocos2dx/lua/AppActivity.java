package org.cocos2dx.lua;

import android.os.Bundle;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base of the game activity. Once the engine has set up its view, initFirstSdk runs: here it makes
 * DeviceInfo and the splash image; subclasses start their SDKs by overriding it and calling super
 * first.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFirstSdk(savedInstanceState);
    }

    protected void initFirstSdk(Bundle savedInstanceState) {
        DeviceInfo.init(this);
        // 启动图盖在引擎视图之上, 由 Lua 调用 SplashView.removeLaunchImage 移除
        addContentView(new SplashView(this).createLaunchImage(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
