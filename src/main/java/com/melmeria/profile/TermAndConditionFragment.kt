/*
 * Shows a web page, named by navigation arguments, inside a WebView, but only when a network
 * connection is available; otherwise it shows a toast and loads nothing. onViewCreated binds the
 * layout to the activity-scoped ProfileViewModel and wires the back icon to pop the navigation
 * stack. setUpWebView then reads the url and title from the arguments. While a page loads, the
 * WebViewClient shows the progress bar in place of the parent view.
 */
package com.melmeria.profile

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.melmeria.R
import com.melmeria.databinding.FragmentTermAndConditionBinding
import com.melmeria.utils.NetworkUtils
import com.melmeria.utils.xtnToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TermAndConditionFragment : Hilt_TermAndConditionFragment(R.layout.fragment_term_and_condition) {

    /**
     * Scoped to the host activity, so other fragments of that activity share this instance.
     */
    private val viewModel: ProfileViewModel by activityViewModels()
    private lateinit var binding: FragmentTermAndConditionBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTermAndConditionBinding.bind(view)

        binding.viewModel = viewModel
        // Ties binding observers to the view lifecycle, so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.ivBack.setOnClickListener {
            findNavController().popBackStack()
        }

        if(!NetworkUtils.isInternetAvailable(requireContext())) {
            xtnToast(requireContext(), "Please check your internet connection")
        } else {
            setUpWebView()
        }
    }

    private fun setUpWebView() {
        val args = TermAndConditionFragmentArgs.fromBundle(requireArguments())
        val url = args.url
        val title = args.title
        binding.termAndConditionText.text = title
        // With an empty url only the title is set; relativeTermAndCondition keeps its layout
        // visibility and no page loads.
        if(url.isNotEmpty()){
            binding.relativeTermAndCondition.visibility = View.VISIBLE
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.webViewClient = object: WebViewClient(){
                // This can fire again for redirects or later navigations, each time hiding the
                // content until the matching onPageFinished.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.progressBar.visibility = View.VISIBLE
                    binding.parent.visibility = View.GONE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressBar.visibility = View.GONE
                    binding.parent.visibility = View.VISIBLE
                }

            }
            binding.webView.loadUrl("$url")
        }
    }
}
