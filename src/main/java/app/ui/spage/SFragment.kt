package app.ui.spage

import androidx.fragment.app.Fragment
import com.eltazo.musiringtones.R

/** The "S" page: its title only. */
class SFragment : Fragment(R.layout.s_fragment)
