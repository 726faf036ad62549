/*
 * Holds an optional LocalMedia; IMG and IMG_ADD are distinct integer constants.
 */
package com.common.rhwork.entity

import com.luck.picture.lib.entity.LocalMedia

data class ProviderMultiEntity(val media: LocalMedia? = null){
    companion object{
        const val IMG = 10
        const val IMG_ADD = 20
    }
}
