/*
 * Carries no readable data; its private text has no accessor, so subscribers can only react to the
 * type.
 */
package com.example.drinksshopapp.event;

/**
 * @describe：用户信息被修改后 通知页面
 */
public class UserInfoRefreshEvent {
    private String text = "用户信息已更新";
}
