/*
 * Reflects over the public fields of R's drawable, string, color and layout classes and checks
 * that each id resolves to a resource of the matching type with the field's own name. Drawables
 * must also load with a positive intrinsic width and height.
 */
package com.jalvaza.theme.mgbcnecaiPKcqyAwMyV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeResourcesTest {
	@Test
	public void everyIdOfRNamesItsOwnResource() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : new Class<?>[] {R.drawable.class, R.string.class, R.color.class, R.layout.class}) {
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
				assertEquals(field.getName(), res.getResourceEntryName(id));
				if (type == R.drawable.class) {
					Drawable drawable = res.getDrawable(id, null);
					// The field name is the failure message, so a broken drawable reports which
					// entry failed.
					assertTrue(field.getName(), drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0);
				}
			}
		}
	}
}
