/*
 * Each production address has a test counterpart with the _TEST suffix, and
 * NetConstant.switchEnvironment picks one of each pair from a saved boolean flag. These are
 * implicitly static final interface constants, so they cannot change at run time. The
 * question-page pair holds complete page addresses rather than bases.
 */
package com.welnefen.wdappteach.config;

public interface Config {

    /**正式环境基础接口地址*/
    String NEW_BASE_URL="https://center-consumer-api.company.example/";

    /**测试环境基础接口地址*/
    String NEW_BASE_URL_TEST="https://center-consumer-apipre.company.example/";

    /**正式环境基础接口地址*/
    String BASE_URL="http://wenda.company.example/";

    /**测试环境基础接口地址*/
    String BASE_URL_TEST="http://wendat.company.example/";
    /**o2o服务正式环境基础地址*/
    String NJ_O2O_BASE_URL="http://ol.company.example/";

    /**o2o服务测试环境基础地址*/
    String NJ_O2O_BASE_URL_TEST="http://o2opre.company.example/";

    /**课程服务正式环境基础地址*/
    String COURSE_URL="http://oapp.company.example/";

    /**课程服务测试环境基础地址*/
    String COURSE_URL_TEST="http://oatest.company.example/";

    /**正式环境课程首页地址*/
    String HOME_URL="http://mapp.company.example/";

    /**测试环境课程首页地址*/
    String HOME_URL_TEST="http://matest.company.example/";

    /***问答页面url*/
    String QUESTION_FRG_URL = "http://wenda.company.example/plugin/faq/index.html";

    /***问答页面url--测试*/
    String QUESTION_FRG_URL_TEST = "http://wendat.company.example/plugin/faq/index.html";

}
