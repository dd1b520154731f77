/* Stand-in for the UniSDK account record that the friend and rank listeners carry. */
package com.netease.ntunisdk.base;

public class AccountInfo {
}
