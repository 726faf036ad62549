// Stand-in for RxLifecycle 1's RxFragment (com.trello.rxlifecycle.components.support), written from
// the app's calls: the app only extends it, as an androidx Fragment; no lifecycle binding is used.
package com.trello.rxlifecycle.components.support;

import androidx.fragment.app.Fragment;

public abstract class RxFragment extends Fragment {
}
