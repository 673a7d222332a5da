// Stand-in for the QQ SDK's entry point (Tencent); the app only keeps a field of this type.
package com.tencent.tauth;

public class Tencent {
}
