// Stand-in for the Tencent (QQ) Open SDK's UiError (the app reads nothing from it).
package com.tencent.tauth;

public class UiError {
}
