package com.jaltetra.kby.beans.home;

/*
 * 主页所有布局加载完成的事件
 * */
public class IndexInflateFinishEvent {
}
