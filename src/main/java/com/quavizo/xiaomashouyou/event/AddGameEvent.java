package com.quavizo.xiaomashouyou.event;

/**
 * 添加游戏成功 事件
 */

public class AddGameEvent {
}
