/*
 * One image, as either a server url or a local LocalMedia, chosen by isLocal.
 */
package com.common.rhwork.entity

import com.luck.picture.lib.entity.LocalMedia

data class PicBean(
        // 本地还是服务器数据
        var isLocal: Boolean,
        // 服务器图片
        var url: String? = null,
        // 本地图片
        var local: LocalMedia? = null
)
