package com.jaltetra.kby.beans.event.edu;

//关闭CourseFragment的事件
public class CloseCourseFragmentEvent {
}
