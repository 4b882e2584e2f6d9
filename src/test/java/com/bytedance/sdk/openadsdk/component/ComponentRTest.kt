/*
 * Checks that the draw and interaction R classes of the ad SDK components give the same id for the
 * same resource name, while two different anim names keep different ids.
 */
package com.bytedance.sdk.openadsdk.component

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import com.bytedance.sdk.openadsdk.component.draw.R as DrawR
import com.bytedance.sdk.openadsdk.component.interaction.R as InteractionR

class ComponentRTest {

    @Test
    fun bothRClassesGiveTheSameIdForTheSameName() {
        assertEquals(DrawR.id.tt_bu_img_3, InteractionR.id.tt_bu_img_3)
        assertEquals(DrawR.string.tt_dislike_header_tv_title, InteractionR.string.tt_dislike_header_tv_title)
        assertNotEquals(DrawR.anim.tt_dislike_animation_dismiss, DrawR.anim.tt_dislike_animation_show)
    }
}
