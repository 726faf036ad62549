/*
 * Empty marker interface for view types; it declares no methods.
 */
package com.welnefen.wdappteach.base;

public interface BaseView {
//这是个基类，不定义任何抽象方法
//    所有view必须实现Baseview，所有的View由Presenter统一管理
}
